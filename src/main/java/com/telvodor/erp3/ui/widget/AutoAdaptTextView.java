/*
 * Draws a string on a plain View, wrapping it character by character into lines that fit between
 * the side paddings, with an optional line cap whose last line ends in an ellipsis. Styled
 * attributes supply padding, text, color, size, line limit and extra line spacing, and init builds
 * the single Paint and font metrics that everything else uses. onMeasure keeps the width the
 * parent gives, derives textWidth from it and sets the height by running the wrap in
 * getViewHeight. onDraw repeats the same wrap to paint, so drawing depends on textWidth having
 * been set during measuring.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telvodor.erp3.R;

public class AutoAdaptTextView extends View {

    public static final int TEXT_TYPE_NORMAL = 1;
    public static final int TEXT_TYPE_FOCUED = 2;

    private String contentNormalColor = "#737373";

    private String contentFocuedColor = "#333333";

    private Paint contentPaint;//画笔
    private Paint.FontMetricsInt textFm;

    private int viewWidth = 0;

    private int viewHeight = 0;

    private boolean showEllipsise;

    private int currentTextType = TEXT_TYPE_NORMAL;

    private int mPaddingLeft;

    private int mPaddingRight;

    private int mPaddingTop;

    private int mPaddingBottom;

    private String textColor="#333333";

    /**
     * Usable line width in pixels, the measured width minus both side paddings; it stays zero
     * until onMeasure runs.
     */
    private int textWidth;

    private int textSize=20;

    private String mText ="测试的文字信息";

    private float minHeight=0;

    private float minWidth=0;

    private boolean isFristload;

    private int realLines;

    /**
     * Distance from font top to font bottom, used as the height of each line in both measuring and
     * drawing.
     */
    private int signleLineHeight;

    /**
     * Extra pixels between consecutive lines; none is added above the first line or below the
     * last.
     */
    private float lineSpace;

    /**
     * Lines already drawn in the current drawText pass; reset to zero at the start of each pass.
     */
    private int line;

    private int maxLines=0;

    private String ellipsis ="...";

    public AutoAdaptTextView(Context context) {
        this(context,null);
    }

    public AutoAdaptTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdaptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Values are read by their position in the AutoAdaptTextView styleable array, so each
        // index must match the position of the intended attribute there.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoAdaptTextView);
        mPaddingLeft = ta.getDimensionPixelSize(3, 0);
        mPaddingRight = ta.getDimensionPixelSize(4, 0);
        mPaddingTop = ta.getDimensionPixelSize(5, 0);
        mPaddingBottom = ta.getDimensionPixelSize(2, 0);
        mText = ta.getString(7);
        if(mText==null)
            mText="";
        textColor = ta.getString(6);
        // -1 means no limit. getViewHeight and drawText both treat any value of zero or below
        // that way.
        maxLines = ta.getInteger(1, -1);

        if(textColor==null)
            textColor="#000000";

        textSize = ta.getDimensionPixelSize(8,20);
        // Read as a whole number of pixels, then kept as a float for the baseline arithmetic.
        lineSpace = ta.getInteger(0,0);
        ta.recycle();
    }

    private void init()
    {
        //初始化其他相关变量...
        contentPaint = new Paint();
        contentPaint.setTextSize(textSize);
        contentPaint.setAntiAlias(true); //设置抗锯齿
        contentPaint.setStrokeWidth(2);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // color attribute makes construction fail.
        contentPaint.setColor(Color.parseColor(textColor));//设置画笔颜色
        contentPaint.setTextAlign(Paint.Align.LEFT);// . 左对齐。为left属性设置坐标位置

        textFm=contentPaint.getFontMetricsInt();

        // Example: with top -22 and bottom 6, each line is 28 pixels tall.
        signleLineHeight= Math.abs(textFm.top - textFm.bottom);

    }

    protected void onDraw(Canvas paramCanvas) {

        drawText(paramCanvas);

    }

    private void drawText(Canvas canvas){

        line=0;

        char[] strs = mText.toCharArray();

        float lenSum = 0;

        StringBuilder text = new StringBuilder();

        float xLable = mPaddingLeft + 0;

        // The terms reduce to paddingTop minus font top, so the first glyph top sits on the top
        // padding; with top -22, bottom 6 and paddingTop 4 the baseline is at 4+14+14-6 = 26.
        float yLable = signleLineHeight/2+mPaddingTop+(textFm.bottom - textFm.top)/2 - textFm.bottom + 0;

        float ellipsisWidth=contentPaint.measureText(ellipsis);

        for (int i = 0; i < strs.length; i++) {

            // Widths are measured one char at a time and summed, so kerning between chars is
            // ignored.
            float len = contentPaint.measureText(""+strs[i]);

            lenSum += len;

            if (lenSum <= textWidth) {

                text.append(strs[i]);

                // On the last allowed line, room for the ellipsis is reserved. With textWidth 100,
                // chars 10 wide and "..." 15 wide, the char that brings lenSum to 80 sees 80+15+10
                // > 100, so lenSum is pushed to 105 and the next char takes the wrap branch. That
                // draws eight chars plus "...", 95 pixels wide.
                if(maxLines>0&&line+1==maxLines)
                {
                    if(lenSum+ellipsisWidth+len>textWidth) {
                        lenSum+=(len + ellipsisWidth);
                        continue;
                    }
                }
            } else {

                // The char that overflowed is not drawn on this line; it starts the next one.
                if(maxLines>0&&line+1==maxLines) {

                    text.append(ellipsis);

                    canvas.drawText(text.toString(), xLable, yLable, contentPaint);
                }else{

                    canvas.drawText(text.toString(), xLable, yLable, contentPaint);

                }

                yLable += signleLineHeight+lineSpace;

                text = new StringBuilder();

                text.append(strs[i]);

                lenSum = 0 + len;

                line++;

                // Once maxLines lines are drawn, the remaining chars are dropped.
                if(maxLines>0&&maxLines<=line)
                {
                    break;
                }
            }
        }
        // Leftover text is drawn only if the line limit has not already been reached.
        if((maxLines<=0||maxLines>line)&&text.toString().length()>0) {
            canvas.drawText(text.toString(), xLable, yLable, contentPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super fixes the width from the spec; the height it picks is then replaced by the content
        // height, whatever the height spec says.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth=getMeasuredWidth();

        // This must run before getViewHeight, which wraps against textWidth.
        textWidth = viewWidth-mPaddingLeft-mPaddingRight;

        viewHeight=(int) getViewHeight();

        setMeasuredDimension(viewWidth,viewHeight);

    }

    private float getViewHeight()
    {
        char[] ch = mText.toCharArray();

        float lenSum = 0;

        StringBuilder text = new StringBuilder();

        float height=0;

        int line = 0;

        for (int i = 0; i < ch.length; i++) {
            float len = contentPaint.measureText(""+ch[i]);

            lenSum += len;

            if (lenSum <= textWidth) {

                text.append(ch[i]);

            } else {

                if(maxLines<=0)
                {
                    line++;
                    text = new StringBuilder();
                    text.append(ch[i]);
                    lenSum = 0 + len;

                }else{

                    // Stops counting once maxLines wraps have happened, matching where drawText
                    // stops drawing.
                    if(maxLines<=line)
                        break;

                    line++;

                    text = new StringBuilder();
                    text.append(ch[i]);
                    lenSum = 0 + len;

                }

            }
        }

        // Counts the final partial line. With a limit set, this adds one even for empty text, so
        // empty text still measures one line tall.
        if(maxLines<=0) {
            if(text.toString().length()!=0)
             line++;
        }else
        {
            if(maxLines>line)
                line++;

        }

        // Example: 3 lines of height 28, lineSpace 4 and paddings of 5 give 84 + 8 + 10 = 102.
        // With no limit and empty text, line is 0 and the result is the two paddings minus
        // lineSpace.
        height=line*signleLineHeight+lineSpace*(line-1)+mPaddingBottom+mPaddingTop;

        return height;

    }

    public void setText(String text){

        this.mText=text==null?"":text;

        // Layout is requested because the height depends on how the new text wraps.
        requestLayout();
        invalidate();
    }

    public void textContent(String text){

        // A null is ignored here, whereas setText clears the text.
        if(text==null)
            return;

        this.mText=text;

        requestLayout();
        invalidate();


    }

}
