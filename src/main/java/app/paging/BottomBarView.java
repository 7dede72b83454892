/*
 * Builds a bar with a left and a right button by inflating a layout into itself, then sets the
 * buttons' visibility, text colour, text size and text, either from styled attributes or from
 * fixed defaults. The only constructor shown passes no attributes, so the default branch runs:
 * both buttons get the inactive, linked colour and the default text size. Callers then go through
 * the public setters, which all act on the two buttons found at inflation.
 */
package app.paging;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.attrs.AttrIds;

import tw.com.jalnetix.shop.R;

public class BottomBarView extends RelativeLayout {

    private View buttonContainer;
    private Button leftButton;
    private boolean leftVisible;
    private boolean leftActive , rightActive;
    private String text;
    /**
     * Field initializers run after super(context) returns, so getResources() is usable here; the
     * value is already in pixels.
     */
    private final int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.sp_pixel_16);
    private int textSize;
    private Button rightButton;

    public BottomBarView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        initAttributes(context , null);
    }

    /**
     * When attrs is present, each attribute is read by its index into AttrIds.bottomBarView, so
     * those indices must match that array's order.
     */
    private void initAttributes(Context context, AttributeSet attrs){
        // Inflating with this view as root attaches the layout's children to this view and returns
        // this view itself, so both findViewById calls search this bar.
        buttonContainer = RelativeLayout.inflate(context, R.layout.layout_bottombarbutton, this );
        rightButton = buttonContainer.findViewById(R.id.button_right);
        leftButton = buttonContainer.findViewById(R.id.button_left);

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs , AttrIds.bottomBarView);
            // Index 4 drives the left button; INVISIBLE rather than GONE keeps the button's space
            // in the layout.
            leftVisible = typedArray.getBoolean(4, false);
            if(leftVisible)
                leftButton.setVisibility(VISIBLE);
            else
                leftButton.setVisibility(INVISIBLE);

            // Index 1 sets the right button's visibility, reusing the leftVisible field to hold
            // it.
            leftVisible = typedArray.getBoolean(1 , false);
            if(leftVisible)
                rightButton.setVisibility(VISIBLE);
            else
                rightButton.setVisibility(INVISIBLE);

            // Indices 5 and 6 are passed as the active and link flags for the left button, and
            // indices 2 and 3 below do the same for the right button.
            leftActive = typedArray.getBoolean(5 , false);
            rightActive = typedArray.getBoolean(6 , false);
            setLeftColor(leftActive , rightActive);

            leftActive = typedArray.getBoolean(2 , false);
            rightActive = typedArray.getBoolean(3 , false);
            setRightColor(leftActive , rightActive);

            // getDimensionPixelSize returns pixels, so COMPLEX_UNIT_PX is passed; the default
            // setTextSize unit, sp, would scale the value a second time.
            textSize = typedArray.getDimensionPixelSize(0 , defaultTextSize);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize);

            // getString gives null when the attribute is absent, which leaves the button with
            // empty text.
            text = typedArray.getString(7);
            leftButton.setText(text);

            text = typedArray.getString(8);
            rightButton.setText(text);

            // The TypedArray must be recycled only after every index has been read.
            typedArray.recycle();
        }else{
            // Without attributes, both buttons use the colour for active=false and link=true,
            // which is textColorSecondary.
            setLeftColor(false , true);
            setRightColor(false , true);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX , defaultTextSize);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX , defaultTextSize);
        }
    }
    /**
     * Picks one of four colours from the two flags: active and link gives editTextPlaceHolder,
     * active alone colorPrimary50, link alone textColorSecondary, and neither colorPrimary.
     */
    public void setLeftColor(boolean active , boolean link) {
        int colorRes;
        if(active)
            colorRes = link ? R.color.editTextPlaceHolder : R.color.colorPrimary50;
        else
            colorRes = link ? R.color.textColorSecondary : R.color.colorPrimary;
        leftButton.setTextColor(ContextCompat.getColor(getContext() , colorRes));
    }

    /**
     * Same colour table as setLeftColor, applied to the right button.
     */
    public void setRightColor(boolean active , boolean link) {
        int colorRes;
        if(active)
            colorRes = link ? R.color.editTextPlaceHolder : R.color.colorPrimary50;
        else
            colorRes = link ? R.color.textColorSecondary : R.color.colorPrimary;
        rightButton.setTextColor(ContextCompat.getColor(getContext() , colorRes));
    }

    public void setButtonLeftOnClickListener(OnClickListener listener){
        leftButton.setOnClickListener(listener);
    }

    /**
     * Resolves the string resource when called; an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public void setButtonLeftText(int resourceId){
        leftButton.setText(getResources().getString(resourceId));
    }
    /**
     * Hiding uses INVISIBLE, so the hidden button still takes up its space in the layout.
     */
    public void setButtonLeftVisibility(boolean show){
        if(show)
            leftButton.setVisibility(View.VISIBLE);
        else
            leftButton.setVisibility(View.INVISIBLE);
    }
    public void setButtonRightOnClickListener(OnClickListener listener){
        rightButton.setOnClickListener(listener);
    }

    public void setButtonRightText(int resourceId){
        rightButton.setText(getResources().getString(resourceId));
    }
    public void setButtonRightText(String text){
        rightButton.setText(text);
    }
    public void setButtonRightVisibility(boolean show){
        if(show)
            rightButton.setVisibility(View.VISIBLE);
        else
            rightButton.setVisibility(View.INVISIBLE);
    }
}
