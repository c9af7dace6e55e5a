/*
 * Image view that sizes itself from its drawable's aspect ratio. The constructor reads an adjust
 * bit set, an optional ancestor id and two ratios from styled attributes. onMeasure works in
 * content sizes (spec size minus padding). It first may cap those sizes to a fraction of a
 * matching ancestor's size. Then it derives one or both sides from the drawable's intrinsic size
 * and hands ImageView EXACTLY specs with the padding added back. With no drawable, no adjust bits
 * or no usable intrinsic size, it measures as a plain ImageView.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    /**
     * Set once in the constructor from the adjust attribute, so the sizing mode cannot change
     * after inflation.
     */
    private final boolean adjustWidth;
    private final boolean adjustHeight;
    /**
     * -1 means no ancestor was given, and onMeasure skips the ancestor cap.
     */
    private final int parentId;
    /**
     * Both default to 1. When both are 1, the cap is skipped even if an ancestor id is set.
     */
    private final double widthRatio, heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // The adjust attribute is a bit set. Bit 1 alone derives height from width, bit 2 alone derives
        // width from height, and both fit the drawable inside the box.
        adjustWidth = (attributes.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 1) == 1;
        adjustHeight = (attributes.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 2) == 2;
        parentId = attributes.getResourceId(R.styleable.AspectRatioImageView_parentView, -1);
        widthRatio = attributes.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f);
        heightRatio = attributes.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f);
        // Every attribute is read before the recycle call, because the TypedArray may not be used
        // after it.
        attributes.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The modes matter only when both sides are adjusted; the single-side branches ignore
        // them.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        // These are content sizes and can go negative when the padding exceeds the spec size.
        double width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        double height = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;

        // Limit the available size to a fraction of the referenced ancestor's size
        if(parentId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
            // Walks up the parents and stops at the first one whose id equals parentId; the break
            // ensures only that one is used.
            for (View v = (View)getParent(); v != null; v = (View)v.getParent()) {
                if(v.getId() == parentId) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    if(params != null) {
                        double maxWidth, maxHeight;
                        // A positive layout width is a fixed pixel size. MATCH_PARENT and
                        // WRAP_CONTENT are negative, so they fall back to the ancestor's last
                        // measured width. Example: a width of 1000, ratio 0.5 and padding 20 give
                        // a maxWidth of 480.
                        if (params.width > 0) {
                            maxWidth = params.width * widthRatio - horizontalPadding;
                        } else
                            maxWidth = v.getMeasuredWidth() * widthRatio - horizontalPadding;
                        if (params.height > 0)
                            maxHeight = params.height * heightRatio - verticalPadding;
                        else
                            maxHeight = v.getMeasuredHeight() * heightRatio - verticalPadding;

                        // The cap only lowers a size, never raises it, and a non-positive maximum
                        // is ignored.
                        if(maxHeight > 0 && height > maxHeight)
                            height = maxHeight;
                        if(maxWidth > 0 && width > maxWidth)
                            width = maxWidth;
                    }
                    break;
                }
            }
        }

        final Drawable d = getDrawable();
        if(d != null){
            if(adjustWidth && adjustHeight){
                double dW = d.getIntrinsicWidth(), sW = width, dH = d.getIntrinsicHeight(), sH = height;
                // Drawables without an intrinsic size report -1, and this guard sends those to the
                // default measure.
                if(dW > 0 && dH > 0){
                    // abs keeps the scale non-negative even when a content size went negative.
                    double scaleX = Math.abs(sW / dW);
                    double scaleY = Math.abs(sH / dH);

                    // The smaller scale keeps both sides inside the box. Example: drawable 200x100
                    // in a 600x600 box gives scales 3 and 6, picks 3, and yields 600x300 plus
                    // padding. An unspecified side, as in a scrolling parent, sets no bound, so the
                    // other side decides alone; with neither bounded the drawable keeps its size.
                    double scale = heightMode == MeasureSpec.UNSPECIFIED ? (widthMode == MeasureSpec.UNSPECIFIED ? 1 : scaleX)
                            : widthMode == MeasureSpec.UNSPECIFIED ? scaleY : Math.min(scaleX, scaleY);

                    // Adding 0.5 before the int cast rounds non-negative results to the nearest
                    // pixel.
                    int nW = ((int) (dW * scale + 0.5)) + horizontalPadding, nH = ((int) (scale * dH + 0.5)) + verticalPadding;

                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(nW, MeasureSpec.EXACTLY);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(nH, MeasureSpec.EXACTLY);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }else{
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }else if(adjustWidth){
                // Only the height is forced; the incoming width spec passes through unchanged.
                // Example: a width of 300 with a 200x100 drawable gives a height of 150 plus
                // padding.
                double dW = d.getIntrinsicWidth(), sW = width;
                if(dW > 0){
                    int nH = ((int) (sW * d.getIntrinsicHeight() / dW + 0.5)) + verticalPadding;

                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(nH, MeasureSpec.EXACTLY);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }else{
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }else if(adjustHeight){
                double dH = d.getIntrinsicHeight(), sH = height;
                if(dH > 0){
                    // Only the width is forced. Example: a height of 300 with a 200x100 drawable
                    // gives a width of 600 plus padding.
                    int nW = ((int) (d.getIntrinsicWidth() * sH / dH + 0.5)) + horizontalPadding;

                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(nW, MeasureSpec.EXACTLY);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }else{
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }else{
                // With the adjust attribute at 0 or absent, no side is derived.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
