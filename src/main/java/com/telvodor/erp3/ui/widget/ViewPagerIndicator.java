/*
 * A horizontal tab strip that sizes each TextView child to one share of the screen width and draws
 * a short bar under the current tab. Tabs come either from inflated children, which
 * onFinishInflate fixes up, or from setTabItemTitles. The bar width is measured once from the
 * first title and cached, and onSizeChanged centers the bar in the first tab and builds its path.
 * setViewPager routes page scrolling to scoll, which moves the bar and scrolls the strip, and page
 * selection to HighTextView, which recolors the titles. Tab clicks use the stored pager, so it
 * must be set before a tab is tapped.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
    private static final int LOWER_COLOR = 0xFF333333;
    private static final int HIGH_COLOR = 0xFF0087F0;
    /**
     * Used when no attrs are given or the visible_tab_count attribute is absent; this count
     * divides widths in several places, so it must never be zero.
     */
    private static final int COUNT_DEFAULT_TAB = 2;
    private Paint paint;
    private Path path;
    private int tabVisibleCount;
    private List<String> titles = new ArrayList<>();
    private int rectangleWidth;
    private int rectangleHeight;
    private int initTranslationX;//初始位置
    private int moveTranslationX;//移动的位置
    private ViewPager pager;
    private PageChangeListener listener;
    private Context mContext;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获得可见tag 标签个数
        tabVisibleCount = attrs == null ? COUNT_DEFAULT_TAB : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "visible_tab_count", COUNT_DEFAULT_TAB);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.lineColor));
        paint.setStyle(Paint.Style.FILL);
        // Rounds the bar's corners with a 5 pixel radius.
        paint.setPathEffect(new CornerPathEffect(5f));
        mContext = context;
    }


    /**
     * 获取矩形宽度（按第一个标题测量）
     */
    private int getChildViewWidth() {
        // Zero means not yet measured; once set, the width is reused even if the titles change
        // later.
        if (rectangleWidth == 0) {
            TextView textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.width = getScreenWidth() / tabVisibleCount;
            // Without titles from setTabItemTitles, the first child's text is used, so child 0
            // must be a TextView.
            textView.setText(titles.isEmpty() ? ((TextView) getChildAt(0)).getText() : titles.get(0));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(2131165628));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(HIGH_COLOR);
            // A measure spec of 0 is UNSPECIFIED, so the measured width is the text's own width,
            // not the tab's share; that width becomes the bar width.
            textView.measure(0, 0);
            Log.e("req", textView.getMaxWidth() + "\t" + getMeasuredHeight());
            rectangleWidth = textView.getMeasuredWidth();
        }
        return rectangleWidth;
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        // Uses the full display width rather than this view's width, so tab widths assume the
        // strip spans the screen.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 获得文本view
     */
    private View getTextView(String title) {

        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // For example, a 1080 pixel screen with 3 visible tabs gives each tab 360 pixels.
        layoutParams.width = getScreenWidth() / tabVisibleCount;
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(2131165330));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(HIGH_COLOR);

        // Adds 12 dp of vertical padding, converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);

        return textView;

    }


    /**
     * 绘制指示器
     */
    private void initRectangle() {

        // A new path replaces the old one on every size change.
        path = new Path();

        //实际上是以底边为坐标，画了4个点
        rectangleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());

        rectangleWidth = getChildViewWidth();
        // The negative y values put the rectangle above the origin, which dispatchDraw moves to
        // the bottom edge, so the bar lies inside the view.
        path.moveTo(0, 0);
        path.lineTo(rectangleWidth, 0);
        path.lineTo(rectangleWidth, -rectangleHeight);
        path.lineTo(0, -rectangleHeight);
        path.close();

    }

    /**
     * 高亮TextView
     *
     * @param position
     */
    public void HighTextView(int position) {
        // All titles are reset first so only one stays highlighted; position must be a valid child
        // index.
        resetColorTextView();
        TextView view = (TextView) getChildAt(position);
        view.setTextColor(HIGH_COLOR);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children so it sits on top, and save and restore keep the
        // translation from affecting later drawing.
        super.dispatchDraw(canvas);
        canvas.save();
        //平移，起点位置
        canvas.translate(initTranslationX + moveTranslationX, getHeight());
        //画
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // Weight is cleared so the fixed width is not stretched by the layout's weight
            // distribution.
            lp.weight = 0;
            lp.width = getScreenWidth() / tabVisibleCount;
            view.setLayoutParams(lp);
        }
        // Inflated children get their click listeners here; tabs added later through
        // setTabItemTitles get them in that method.
        setItemClickEvent();
    }

    /**
     * 当w或者h变化时调用，初始化指示器
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For example, w 1080, 3 visible tabs and a 120 pixel bar give (360 - 120) / 2 = 120,
        // which centers the bar under the first tab.
        initTranslationX = (w / tabVisibleCount - getChildViewWidth()) / 2;
        initRectangle();
    }


    public void resetColorTextView() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextColor(LOWER_COLOR);
        }
    }


    /**
     * @param position       当前页
     * @param positionOffset 当前页偏移的比例
     */
    public void scoll(int position, float positionOffset) {

        int tabWidth = getWidth() / tabVisibleCount;

        // For example, a 360 pixel tab, position 1 and offset 0.5 move the bar to 540 pixels,
        // halfway between the second and third tabs.
        moveTranslationX = (int) (tabWidth * (position + positionOffset));

        //容器移动
        if (position >= (tabVisibleCount - 2)
                && positionOffset > 0
                && getChildCount() > tabVisibleCount) {

            if (tabVisibleCount != 1) {
                this.scrollTo((position - (tabVisibleCount - 2)) * tabWidth + (int) (tabWidth * positionOffset), 0);
            } else  // 为一个tab时的特殊处理
            {
                // With one visible tab, tabVisibleCount - 2 is -1, so the general formula would
                // shift the strip by one extra tab.
                this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }

        }

        invalidate();//重绘
    }


    /**
     * Each child's listener captures its index, so a click selects the page with the same index;
     * calling this again replaces every child's listener.
     */
    public void setItemClickEvent() {

        for (int i = 0; i < getChildCount(); i++) {
            final int j = i;
            TextView view = (TextView) getChildAt(j);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(j);
                }
            });
        }

    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }


    /**
     * datas must be non-null because the loop reads it regardless, while titles is replaced only
     * when the list is non-empty. Views are appended, so a second call adds tabs after the
     * existing ones.
     */
    public void setTabItemTitles(List<String> datas) {

        if (datas != null && datas.size() > 0) {

            this.titles = datas;
        }
        for (String title : datas) {
            addView(getTextView(title));
        }
        //设置item的click事件
        setItemClickEvent();

    }

    /**
     * @param pager   viewpager
     * @param postion 初始显示的页面position
     */
    public void setViewPager(ViewPager pager, int postion) {
        this.pager = pager;
        // This pager method keeps a single listener, so it replaces any listener set before.
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                // The outside listener is called before the bar moves.
                scoll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
                HighTextView(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.pager.setCurrentItem(postion);//设置当前页
        // Highlights directly so the initial tab is colored even if selecting the current page
        // fires no selection event.
        HighTextView(postion);

    }


    public void setVisibleTab(int VisibleTabCount) {
        // Widths are computed from this count when tabs are added or inflated, so it must be set
        // before that to take effect.
        this.tabVisibleCount = VisibleTabCount;
    }

    /**
     * Receives the pager's scroll and selection events forwarded by setViewPager.
     */
    public interface PageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageSelected(int position);

        public void onPageScrollStateChanged(int state);
    }

}
