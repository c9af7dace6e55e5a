/*
 * Shows a swipeable pager of photos that are bundled as assets. File names, titles and captions
 * come from three parallel string arrays, and each page is a PhotoViewerFragment built by
 * PhotoPagerAdapter. From the menus the user can show or hide captions on every page, share the
 * current photo through a content URI, or set it as wallpaper. The wallpaper action always goes
 * through requestWritePermission, which calls setPhotoAs either at once or from
 * onRequestPermissionsResult. setPhotoAs writes the asset straight to WallpaperManager on old
 * devices; otherwise it exports a copy with exportPhoto, registers it in MediaStore and opens an
 * ACTION_ATTACH_DATA chooser. The shared state is captionsShown, which is saved under
 * "CaptionState", and wallpaperPending, which the wallpaper receiver reads.
 */
package com.mivorio.dev648448.app713908;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery116965_Content extends MivorioActivity implements ViewPager.OnPageChangeListener{

  	/**
  	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy. It shows
  	 * the toast only when this activity started the change, then clears the flag so a later
  	 * broadcast does not repeat it.
  	 */
  	private final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}

	}

	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static MivorioActivity.AdHelper adsHelper = new MivorioActivity.AdHelper();
	/**
	 * When true, onCreate opens the page given by the "index_position" extra.
	 */
	private boolean restorePosition = true;

	/**
	 * Set to 2 by requestWritePermission, which matches case 2 in onRequestPermissionsResult.
	 */
	private int permissionRequestCode;
	/**
	 * Evaluated once for each instance, when the activity object is constructed.
	 */
	private boolean wallpaperSupported = !DeviceCheck.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	
	private boolean wallpaperPending = false;
	/**
	 * Set again in onCreate from saved state or captionsEnabled, and flipped by the captions menu
	 * item.
	 */
	private boolean captionsShown = captionsEnabled;

	/**
	 * Page count is the length of the files array. Live pages are tracked by position so the
	 * activity can reach them to update captions without keeping them alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Entries are cleared here rather than removed, so a lookup can return a reference whose
		 * get() is null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(final FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {

			super.destroyItem(container, position, object);
			
			// Runs after the superclass has dropped the fragment, so the stale reference no longer
			// points at a destroyed page.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}

		}

		@Override
		public final int getCount() {
			// Reads the array again on every call; no count is cached.
			return getResources().getStringArray(R.array.Gallery116965_photo_files).length;
		}

		/**
		 * Indexes all three arrays with the same position, so titles and captions must be at least
		 * as long as files. The current captionsShown is passed in, so pages created after a
		 * toggle start in the toggled state. Returns null if resources are unavailable.
		 */
		@Override
		public final Fragment getItem(final int position) {
			
			PhotoViewerFragment f = null;
			
			Resources res = getResources();
			if (res != null) {
				
				String[] files = res.getStringArray(R.array.Gallery116965_photo_files);
				String[] titles = res.getStringArray(R.array.Gallery116965_photo_titles);
				String[] captions = res.getStringArray(R.array.Gallery116965_photo_captions);
				
				if (files != null && titles != null && captions != null) {
					
					f = PhotoViewerFragment.newInstance("Gallery116965/gallery_713908_648448_116965/" + files[position], titles[position], captions[position], captionsShown, imageLoader);
					
				}
				
			}
			return f;
			
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {

			// The superclass returns the fragment that is already attached for this position, or
			// builds one through getItem.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				
				PhotoViewerFragment f = (PhotoViewerFragment) result;
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				
				// Replaces any earlier reference so the map always follows the fragment currently
				// held for that position.
				fragmentRefs.put(position, new WeakReference<Fragment>(f));
				
			}
			
			return result;
			
		}
		
	}
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenTitle() {
		return "Photo";
	}

	@Override
	protected final String getActionBarTitle() {
		return getString(R.string.Gallery116965_activity_title);
	}	

	@Override
	protected final boolean showBanner() {
		return adsHelper.isEnabled(this, "none");
	}

	private ImageLoader imageLoader = null;
	
	/**
	 * Builds the asset path for a page, or returns "" for an index out of range or an empty entry.
	 * For example, index 0 with files[0] "a.jpg" gives the gallery folder plus "/a.jpg", and index
	 * -1 gives "".
	 */
	private String getPhotoPath(int index) {
		String[] files = getResources().getStringArray(R.array.Gallery116965_photo_files);
		return (index >= 0 && index < files.length && !files[index].isEmpty()) ? "Gallery116965/gallery_713908_648448_116965/" + files[index] : "";
	}

	    /**
	     * Does nothing when wallpaper is unsupported or the path is empty. Old devices get the
	     * wallpaper set directly; newer ones export a copy and hand it to another app.
	     */
	    private void setPhotoAs(int index) {

	        if (wallpaperSupported) {

	            // Older devices set the wallpaper directly from the asset
	            if (Build.VERSION.SDK_INT < 9 && !PermissionHelper.useSetAsChooser()) {
	                String photoPath = getPhotoPath(index);
	                if (photoPath != "") {
	                    try {
	                        // Set before setStream so the broadcast it triggers makes the receiver
	                        // show the success toast. It is cleared on failure so an unrelated
	                        // change later stays silent.
	                        wallpaperPending = true;
	                        InputStream resId = getResources().getAssets().open(photoPath);
	                        final WallpaperManager wman = WallpaperManager.getInstance(this);
	                        try {
	                            // The asset stream is closed in the finally block even when
	                            // setStream throws.
	                            wman.setStream(resId);
	                        } finally {
	                            resId.close();
	                        }
	                        AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", photoPath);
	                        AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
	                    } catch(IOException e) {
	                        wallpaperPending = false;
	                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	                    }
	                }
	            } else {
	                if (wallpaperSupported) {
	                    String photoPath = getPhotoPath(index);
	                    if (photoPath != "") {
	                            // The copy goes to public storage with the "wallpaper" prefix so
	                            // other apps can read it.
	                            Uri exportPhoto = exportPhoto(index, wallpaperSupported);
	                            Uri result = null;
	                            Cursor c = null;
	                            File export = new File(exportPhoto.getPath());
	                            String exportedFileName = export.getAbsolutePath();
	                            // Looks for an existing MediaStore row whose DATA path equals the
	                            // exported file. If one is found, its id forms the content URI;
	                            // otherwise, if the file exists, a new row is inserted.
	                            c = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID }, FileColumns.DATA + "=? ", new String[] { exportedFileName }, null);
	                            if (c != null && c.moveToFirst()) {
	                                     final int id = c.getInt(c.getColumnIndex(BaseColumns._ID));
	                                     Uri baseUri = Images.Media.EXTERNAL_CONTENT_URI;
	                                     // For example, id 42 gives EXTERNAL_CONTENT_URI followed
	                                     // by "/42".
	                                     result = Uri.withAppendedPath(baseUri, String.valueOf(id));
	                            } else if (export.exists()) {
	                                    final ContentValues values = new ContentValues();
	                                    values.put(Images.Media.DATA, exportedFileName);
	                                    result = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	                            }
	                            // Closed whether or not a row matched.
	                            if (c != null) {
	                                c.close();
	                            }
	                            // When no row was found or created, no chooser is shown.
	                            if (result != null) {
	                                // ACTION_ATTACH_DATA lets the user pick an app that uses the
	                                // image, for example as wallpaper. NEW_TASK is added to the
	                                // chooser intent.
	                                Intent attachSetAs = new Intent(Intent.ACTION_ATTACH_DATA);
	                                attachSetAs.setDataAndType(result, "image/*");
	                                attachSetAs.putExtra("mimeType", "image/*");    
	                                Intent chooseAttachSetAs = Intent.createChooser(attachSetAs, getString(R.string.set_as_chooser_title));
	                                chooseAttachSetAs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                                AnalyticsTracker.trackEventWithLabel("Photo", "Set picture as", photoPath);
	                                AnalyticsTracker.trackEvent("Photo", "Set picture as");
	                                try {
	                                    startActivity(chooseAttachSetAs);    
	                                } catch (ActivityNotFoundException ignored) {
	                                    // If no app can handle the chooser, PermissionHelper's
	                                    // fallback is shown when it has one; otherwise the asset
	                                    // is written to WallpaperManager directly, as on old
	                                    // devices.
	                                    if (PermissionHelper.hasFallback()) {
	                                        PermissionHelper.showFallback(this);
	                                    } else {
	                                        try {
	                                            if (photoPath != "") {
	                                                try {
	                                                    wallpaperPending = true;
	                                                    InputStream resId = getResources().getAssets().open(photoPath);
	                                                    final WallpaperManager wman = WallpaperManager.getInstance(this);
	                                                    try {
	                                                        wman.setStream(resId);
	                                                    } finally {
	                                                        resId.close();
	                                                    }
	                                                    AnalyticsTracker.trackEventWithLabel("Photo", "Set as wallpaper", photoPath);
	                                                    AnalyticsTracker.trackEvent("Photo", "Set as wallpaper");
	                                                } catch(IOException e) {
	                                                    wallpaperPending = false;
	                                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	                                                }
	                                            }
	                                        } catch (NullPointerException ove) { }
	                                    }
	                                }
	                            }
	                    }
	                }
	            }
	        }
	    }

	private static String uniqueFileUri(String path, String name, String extension) {

		 String fileName = name + extension;
		 
		 File f = new File(path, fileName);

	     int i = 0;
	     while (f.exists()) {
	            i++;
	            fileName = name + i + extension;
	            f = new File(path, fileName);
	     }

	     return "file://" + path + File.separator + fileName;

	}
	
	private Uri exportPhoto(int index, boolean forWallpaper) {
		
		String photoPath = getPhotoPath(index);
		if (photoPath != "") {
			
			Uri u = Uri.parse(photoPath);
			if (u != null) {
				
				String filePrefix;
				String fileExtension;
			
				String fileName = u.getLastPathSegment();
				// The extension keeps its dot, so "sunset.png" gives ".png".
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
				
				if (forWallpaper) {
					
					if (fileName != null && !"".equals(fileName)) {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						filePrefix = "wallpaper";
					} else {
						filePrefix = "wallpaper";
						fileExtension = ".jpg";
					}
					
				} else {
					
					if (fileName != null && !"".equals(fileName)) {
						filePrefix = fileName;
					} else {
						filePrefix = "image";
						fileExtension = ".jpg";
					}
					
				}
				
				File exportFolder;
				
				// API 8 and above ask the platform for the public Pictures directory; older
				// versions build the same path under external storage by hand.
				if (Build.VERSION.SDK_INT >= 8) {
					exportFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mini Wallpaper"); 
				} else {
					exportFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mini Wallpaper");
				}
				
				if (!exportFolder.exists()) {
					// Creates any missing parent folders as well.
					exportFolder.mkdirs();
				}
			
				Uri exportTo = null;
				File outputFile = null;
				
				String folderPath = exportFolder.getAbsolutePath();
				if (folderPath != null) {
					// Picks a name no existing file uses, so earlier exports are never
					// overwritten.
					String fileUri = uniqueFileUri(folderPath, filePrefix, fileExtension);
					if (fileUri != null) {
						exportTo = Uri.parse(fileUri);
						if (exportTo != null) {
							outputFile = new File(exportTo.getPath());
						}
					}
				}
				
				if (outputFile != null) {
					try {
						// openFd only works for assets stored uncompressed in the APK; a
						// compressed asset raises an IOException here and the copy is deleted.
						AssetFileDescriptor fileDescriptor = getResources().getAssets().openFd(photoPath);
						copyStream(fileDescriptor, outputFile);
						// Asks the media scanner to index the new file so gallery apps and
						// MediaStore can see it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportTo));
					} catch (IOException e) {
						e.printStackTrace();
						// A missing or partial copy must not be offered.
						outputFile.delete();
					}
				}
			
				// Returned even when the copy failed, in which case setPhotoAs finds neither a row
				// nor a file and offers no chooser.
				return exportTo;
				
			}
			
		}
		
		return null;
		
	}

	/**
	 * Returns a chooser around an ACTION_SEND intent, or null when sharing is off or the page has
	 * no path.
	 */
	private Intent createShareIntent(int index) {

	        Intent result = null;

	        if (shareEnabled) {

	            Intent shareIntent = null;

	            if (shareEnabled) {

	                shareIntent = new Intent(Intent.ACTION_SEND);
	                // The type is declared as JPEG whatever the asset's extension is.
	                shareIntent.setType("image/jpeg");

	                String imagePath = getPhotoPath(index);
	                if (imagePath != "") {
	                    // The stream URI is the app's asset provider authority followed by the
	                    // asset path, so the receiving app reads the photo through that provider.
	                    Uri u = Uri.parse("content://com.mivorio.dev648448.app713908.provider.FileAssetProvider/" + imagePath);
	                    shareIntent.putExtra(Intent.EXTRA_STREAM, u);
	                } else {
	                    shareIntent = null;
	                }

	            }

	            if (shareIntent != null) {

	                result = Intent.createChooser(shareIntent, getString(R.string.share_using));
	                
	            }
	    
	        }

	        return result;

	    }

	/**
	 * Copies in 8 KB chunks until read returns -1. The IOException is rethrown so exportPhoto can
	 * delete the partial file.
	 */
	private static void copyStream(AssetFileDescriptor fileDescriptor, File outputFile) throws IOException {
		
		byte[] buf = new byte[8192];
		
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		
		try {
			bis = new BufferedInputStream(fileDescriptor.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(outputFile));
			
			int read = 0;
			
			while ((read = bis.read(buf)) != -1) {
				bos.write(buf, 0, read);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (bos != null) {
					// Closing the buffered output stream flushes its last bytes to the file.
					bos.close();
				}
			} catch (IOException f) {
				f.printStackTrace();
				throw f;
			}
		}
		
	}
	
	int startIndex = -1;
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

	@Override
	protected final void applyLayout() {
		
		setContentView(R.layout.photo_main);
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	
	/**
	 * captionsShown is restored and imageLoader created before the adapter exists, because getItem
	 * passes both to every new page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setupActionBar();

		
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsEnabled; 
		}
		
        imageLoader = ImageLoader.create(this);
         
        final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
         
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
         
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16dp page gap to pixels; for example, at density 2.0 it is 32 pixels.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        
        if (restorePosition) {
				Bundle extras = getIntent().getExtras();
				// -1 means no position was given, and the pager stays on page 0.
				int idx = (extras != null) ? extras.getInt("index_position", -1) : -1; 
            if (idx != -1) {
                // false jumps straight to the page without the swipe animation.
                viewPager.setCurrentItem(idx, false);
            }
        }
         
        AdLoader.loadBanner(this,
        				(LinearLayout) findViewById(R.id.contentAdLayout),
        				AdConfig.Placement.CONTENT);

    }
	
	/**
	 * If the permission is already granted, the wallpaper action runs at once. If a rationale is
	 * due, a dialog asks first and its OK button requests the permission, while Cancel does
	 * nothing; otherwise the request is made directly. The result arrives in
	 * onRequestPermissionsResult under code 2.
	 */
	private void requestWritePermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				final String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
					
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery116965_Content.this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								break;
						}
					}
					
				};
				android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this)
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, buttonListener)
										.setNegativeButton(android.R.string.cancel, buttonListener);
				dialog.create().show();
			} else {
				// Uses the literal 2, the same value as permissionRequestCode.
				ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			setPhotoAs(viewPager.getCurrentItem());
		}
	}
	
	/**
	 * Items are told apart by group id, because onCreateContextMenu adds all of them with item id
	 * 0. Group 1 is wallpaper, group 3 is share, and group 2 is consumed without any action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean result = false;
		
		int index = viewPager.getCurrentItem();
		if (index != -1) {

			switch (item.getGroupId()) {
			
				case 1:

					if (wallpaperSupported) {

						requestWritePermission();
					}
                    result = true;
					break;

	            case 2:
	                result = true;
	                break;

                case 3:
                	if (shareEnabled)  {

                		Intent share = createShareIntent(index);
                		
                     if (share != null) {

                         startActivity(share);

                     }
                     
	            }
	            result = true;
	            break;

	            default:
	                result = super.onContextItemSelected(item);
	                break;
	            
			}

		} else {
			
			result = super.onContextItemSelected(item);

		}
		
		return result;
	
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		// Group 1 is added only when wallpaper is supported and group 3 only when sharing is on,
		// matching the checks in onContextItemSelected.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported){
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
		
	}

	/**
	 * The inflated menu loses the captions and wallpaper items when those features are off. A
	 * share item is then added that always shows as an action, with its icon.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
        if (shareEnabled) {
            // Add detail share option if needed
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

        switch (item.getItemId()) {
            case R.id.share:
                    // Shares the page that is currently shown.
                    startActivity(createShareIntent(viewPager.getCurrentItem()));
                    break;
			case R.id.captions:
				// The current page animates its change and other live pages switch without
				// animation. Pages not yet created get the new state from getItem.
				captionsShown = !captionsShown;
				int currentPage = viewPager.getCurrentItem();
				setFragmentCaption(currentPage, captionsShown, true);
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                         // Missing or cleared references yield null, and those pages are skipped.
                         WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                         PhotoViewerFragment f = (ref != null) ? (PhotoViewerFragment) ref.get() : null;
                         if (i != currentPage && f != null) {
                             f.setCaptionShown(captionsShown, false);
                         }
                    }
				break;
                case R.id.set_as_wallpaper:
                    requestWritePermission();

                    break;
            default:
                result = super.onOptionsItemSelected(item);

                break;
				}

		return result;

	}

	/**
	 * During a swipe both visible pages, position and position + 1, are given the current caption
	 * state. On the last page, position + 1 fails the bounds check in setFragmentCaption.
	 */
	@Override
	public final void onPageScrolled(int position, float amount, int amountPixels) {
		setFragmentCaption(position, captionsShown, false);
		setFragmentCaption(position + 1, captionsShown, false);
	}

	/**
	 * instantiateItem returns the attached fragment, or builds it through getItem when it is
	 * missing, and also refreshes its weak reference.
	 */
	private void setFragmentCaption(int position, boolean captionShown, boolean useAnimation) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
				PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
				if (f != null) {
					f.setCaptionShown(captionShown, useAnimation);
				}
			}
			 
	}

	/**
	 * Maps the two unpinned detail themes to their pinned counterparts; any other theme is
	 * returned unchanged.
	 */
	@Override
	protected final int getThemeId() {

		final int theme = super.getThemeId();

		// Deal with unpinned mode switches, where these exist
		int result;
		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
				result= R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
				result = R.style.DetailOverrides_PinnedNoImage;
		} else {
			result = theme;
		}

		return result;
		
	}

	@Override
	protected final boolean useAdsLayout() {
		return true;
	}

    @Override
    protected void onPause() {
        super.onPause();
    }
    
	@Override
	protected void onResume() {
        super.onResume();
	}
    
	@Override
	protected void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
        	// Reads the same "CaptionState" key that onSaveInstanceState writes, defaulting to
        	// shown.
        	captionsShown = inState.getBoolean("CaptionState", true);
        }
		super.onRestoreInstanceState(inState);
	}
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionsShown);
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
    @Override
    public final void onPageSelected(int position) {
        viewPager.e = null;
        // Applies the caption state to the newly selected page without animation.
        setFragmentCaption(position, captionsShown, false);
    }

	/**
	 * Code 2 comes from requestWritePermission. The wallpaper action runs only if the first result
	 * is granted, and a denial does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setPhotoAs(viewPager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		
	}

}
