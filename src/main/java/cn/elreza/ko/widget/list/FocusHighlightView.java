/*
 * Computes where the focus highlight frame should sit over the focused grid item, and draws that
 * item. Both rectangle methods find the item's image child by the grid's imageViewId and take its
 * visible on-screen bounds. They then shift those bounds into the grid's own coordinates and widen
 * them by padding. They return null when there is no target or the image is not visible.
 * getDstRect also applies the inherited scaleX and scaleY so the frame matches the enlarged item,
 * while getBottomRect keeps the unscaled size.
 */
package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * 焦点高亮显示的View，需要配合FocusedBaseAdapter使用
 */
final class FocusHighlightView extends cn.elreza.ko.widget.list.focus.BaseFocusView {
    /**
     * Owning grid; it supplies the image id, the screen origin used for coordinate conversion, and
     * drawChild.
     */
    final FocusedGridView gridView;

    public FocusHighlightView(FocusedGridView gridView, Context context, View view) {
        super(context, view);
        this.gridView = gridView;
    }

    /**
     * 获取dst详细信息
     *
     * @return dst位置
     */
    @Override
    public final Rect getDstRect(boolean isAnim) {
        Rect dstRect = null;
        if (this.targetView != null) {
            // 得到gridView中的选中的item上的ImageView
            View imgView = targetView.findViewById(gridView.imageViewId);
            // getGlobalVisibleRect fills all three rectangles in screen coordinates before any
            // arithmetic runs.
            Rect gridrect = new Rect();
            Rect itemrect = new Rect();
            Rect imgRect = new Rect();
            imgRect.setEmpty();
            // 得到ImageView相对于屏幕的偏移量
            if (imgView.getGlobalVisibleRect(imgRect)) {
                // 获取gridView相对屏幕的坐标
                gridView.getGlobalVisibleRect(gridrect);
                // 获取item view相对屏幕的坐标
                targetView.getGlobalVisibleRect(itemrect);
                //for ui scale board start===============
                if(isAnim){
                    // When animating, the on-screen image bounds already include the scale, so
                    // this undoes it around the item's centre. Example: a 110-wide image with
                    // scaleX 1.1 gives newwidth 100 and left = x - 50.
                    int y = (itemrect.top+itemrect.bottom)/2;
                    int x = (itemrect.left+itemrect.right)/2;
                    int newwidth =(int) (imgRect.width()/scaleX);
                    int newheight = (int) (imgRect.height()/scaleY);
                    imgRect.left = (int) (x-imgRect.width()/scaleX/2);
                    imgRect.right=imgRect.left+newwidth;
                    imgRect.top = (int) (y-(y-imgRect.top)/scaleY);
                    imgRect.bottom = imgRect.top+newheight;
                }
                //for ui scale board end===============
                int width = imgRect.right - imgRect.left;
                int hight = imgRect.bottom - imgRect.top;
                // Scales horizontally about the image's own centre and vertically about the item's
                // centre. Example: width 100 and scaleX 1.1 move left by -5, and right ends 110
                // past it. Item centre y 200, top 150 and scaleY 1.1 move top to 145.
                imgRect.left = (int) (imgRect.left + (1.0 - scaleX) * width / 2.0);
                imgRect.top = (int) (imgRect.top + (1.0 - scaleY) *
                        ((itemrect.top + itemrect.bottom) / 2 - imgRect.top));
                imgRect.right = (int) (imgRect.left + scaleX * width);
                imgRect.bottom = (int) (imgRect.top + scaleY * hight);

                // 需要减去gridView在整个屏幕上的坐标，因为Rect属于在gridView上的相对坐标
                imgRect.left = (imgRect.left - gridrect.left);
                imgRect.right = (imgRect.right - gridrect.left);
                imgRect.top = (imgRect.top - gridrect.top);
                imgRect.bottom = (imgRect.bottom - gridrect.top);
                imgRect.top = imgRect.top - this.padding.top;
                imgRect.left = imgRect.left - this.padding.left;
                imgRect.right = imgRect.right + this.padding.right;
                imgRect.bottom = imgRect.bottom + this.padding.bottom;
                dstRect = imgRect;
            }
        }
        return dstRect;
    }


    /**
     * 执行绘制
     *
     * @param canvas
     *            canvas
     */
    @Override
    public final void drawView(Canvas canvas) {
        // 画bg的元素
        gridView.drawChild(canvas, this.targetView, gridView.getDrawingTime());
    }

    /**
     * 获取BottomRect
     *
     * @return dst位置
     */
    @Override
    public final Rect getBottomRect(boolean isAnim) {
        // Same lookup and grid-relative conversion as getDstRect, but with no scaling, so the
        // result is the image's visible size plus padding.
        Rect bottomRect = null;
        if (this.targetView != null) {
            View imgView = targetView.findViewById(gridView.imageViewId);

            // 得到ImageView相对于屏幕的偏移量
            Rect gridrect = new Rect();
            Rect bRect = new Rect();
            Rect imgRect = new Rect();

            if (imgView.getGlobalVisibleRect(imgRect)) {
                // 获取item view相对屏幕的坐标
                targetView.getGlobalVisibleRect(bRect);

                // 获取gridView相对屏幕的坐标
                gridView.getGlobalVisibleRect(gridrect);

                // 需要减去gridView在整个屏幕上的坐标，因为Rect属于在gridView上的相对坐标
                imgRect.left = (imgRect.left - gridrect.left);
                imgRect.right = (imgRect.right - gridrect.left);
                imgRect.top = (imgRect.top - gridrect.top);
                imgRect.bottom = (imgRect.bottom - gridrect.top);
                // scalePadding replaces padding only when animating and scalePaddingEnabled is
                // set; otherwise the plain padding applies.
                if(isAnim&&scalePaddingEnabled){
                	imgRect.top = imgRect.top - this.scalePadding.top;
                    imgRect.left = imgRect.left - this.scalePadding.left;
                    imgRect.right = imgRect.right + this.scalePadding.right;
                    imgRect.bottom = imgRect.bottom + this.scalePadding.bottom;
                }else{
                	imgRect.top = imgRect.top - this.padding.top;
                    imgRect.left = imgRect.left - this.padding.left;
                    imgRect.right = imgRect.right + this.padding.right;
                    imgRect.bottom = imgRect.bottom + this.padding.bottom;
                }
                bottomRect = imgRect;
            }
        }
        return bottomRect;
    }
}
