/*
 * Loads bitmaps from the app's assets on a background thread and keeps them in a soft-reference
 * cache keyed by asset path. load answers at once from the cache when the bitmap is still held;
 * otherwise it queues a Request, makes sure a loader thread is running and returns null, and the
 * callback later receives the drawable through the Handler. The loader drains the shared queue in
 * order, decodes with BitmapDecoder, caches the result and posts the callback. Requests whose
 * asset cannot be opened or decoded, or that run after the context is gone, end without a
 * callback.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
  private static final String TAG = ImageLoader.class.getName();
  /**
   * Created with the constructing thread's Looper, so the loader must be built on a thread that
   * has one, and callbacks run on that thread.
   */
  private final Handler handler = new Handler();

  final Cache cache;

  private final ArrayList<Request> pendingRequests;

  private final LoaderRunnable loaderRunnable = new LoaderRunnable();

  /**
   * Held weakly so queued work does not keep the context alive.
   */
  private WeakReference<Context> contextRef = null;
  private Thread loaderThread = new Thread(this.loaderRunnable);

  private ImageLoader(Cache cache, Context context) {
    this.cache = cache;
    this.pendingRequests = new ArrayList<Request>();
    this.contextRef = new WeakReference<Context>(context);
  }

  public static ImageLoader create(Context context) {
    return new ImageLoader(new MemoryCache(), context);
  }

  /**
   * A null return means the result, if any, arrives later through the callback; a cleared soft
   * reference counts as a miss and the asset is loaded again.
   */
  public final BitmapDrawable load(String path, Callback callback)
  {
    if (this.cache.contains(path)) {
      Bitmap bitmap = this.cache.get(path);
      if (bitmap != null) {
        return new BitmapDrawable(bitmap);
      }
    }

    Request request = new Request(path, callback);

    synchronized (this.pendingRequests) {
      this.pendingRequests.add(request);

      // A Thread can be started only once, so a finished loader is replaced. A running one picks the
      // new request off the queue; one that found the queue empty has already left a new thread here.
      if (this.loaderThread.getState() == Thread.State.NEW) {
          loaderThread.start();
      }
      else {
        if (this.loaderThread.getState() ==  Thread.State.TERMINATED) {
            loaderThread = new Thread(this.loaderRunnable);
            loaderThread.start();
        }
      }
    }

    return null;
  }

  public static abstract interface Callback
  {
    public abstract void onLoaded(BitmapDrawable drawable);
  }

  protected static abstract interface Cache
  {
    public abstract Bitmap get(String path);

    public abstract void put(String path, Bitmap bitmap);

    public abstract boolean contains(String path);
  }

  protected static final class MemoryCache
      implements ImageLoader.Cache
  {
    private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    public MemoryCache() {
    }

    @Override
    public final synchronized Bitmap get(String path)
    {
      // Callers call contains first; the entry can still yield null once its bitmap has been
      // reclaimed.
      Bitmap bitmap = this.bitmaps.get(path).get();
      return bitmap;
    }

    @Override
    public final synchronized void put(String path, Bitmap bitmap)
    {
      this.bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public final synchronized boolean contains(String path)
    {
      return this.bitmaps.containsKey(path);
    }
  }

  final class LoaderRunnable implements Runnable {

    @Override
    public void run() {

      // One LoaderRunnable is shared by every loader thread, so this lock keeps two of them from
      // draining at once.
      synchronized (this) {

          // Drains requests first in, first out; the thread ends once the list is empty. That is
          // decided under the lock that load takes, and a new thread is left for the next load.
          while (true) {
            final ImageLoader.Request request;
            synchronized (ImageLoader.this.pendingRequests) {
              if (ImageLoader.this.pendingRequests.isEmpty()) {
                ImageLoader.this.loaderThread = new Thread(ImageLoader.this.loaderRunnable);
                break;
              }
              request = ImageLoader.this.pendingRequests.remove(0);
            }

          if (request == null) {
            break;
          }

          if (ImageLoader.this.cache.contains(request.url)) {

            Bitmap bitmap = ImageLoader.this.cache.get(request.
                url);

            if (bitmap != null) {

              // The bitmap is read again on the handler's thread and the callback is skipped if it
              // was reclaimed in between.
              ImageLoader.this.handler.post(new Runnable(){

                  public final void run() {
                      if (request.callback != null) {
                        Bitmap bitmap = ImageLoader.this.
                          cache.get(request.url);

                        if (bitmap != null)
                          request.callback.onLoaded(new BitmapDrawable(bitmap));
                      }
                  }
              });

              // Served from cache, so the asset is not read again.
              continue;

            }
          }

          Context context = null;

          if (ImageLoader.this.contextRef != null) {
              context = ImageLoader.this.contextRef.get();
          }

          if (context != null) {
            InputStream stream;

            try {

              // The path is opened relative to the assets folder.
              stream = context.getResources().getAssets().open(request.url);

              try
              {
                  Bitmap bitmap = BitmapDecoder.decode(stream);

                  if (bitmap != null) {

                      // Cached before the callback is posted, so a later load of the same path can
                      // return at once.
                      ImageLoader.this.cache.put(request.url, bitmap);


                      final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                      ImageLoader.this.handler.post(new Runnable(){

                          public final void run() {
                              if (request.callback != null)
                                  request.callback.onLoaded(drawable);
                          }
                      });
                  }

              } finally {
                // Closed whether decoding returns or throws; a null bitmap ends the request with
                // no callback.
                stream.close();
              }

            } catch (IOException ignored) {

            }
          }
        }
      }
    }

    private LoaderRunnable() {
    }
  }

  /**
   * The callback may be null; both posting sites check it before calling.
   */
  final class Request {
    final String url;
    final ImageLoader.Callback callback;

    public Request(String url, ImageLoader.Callback callback)
    {
      this.url = url;
      this.callback = callback;
    }
  }
}
