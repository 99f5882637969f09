/*
 * An image button that swaps between two tinted drawables as its selection toggles. The class
 * keeps its own selected flag in place of the view's selection state, and setSelected reads both
 * drawableStates and drawableTint, so both setters must run before any selection change.
 */
package pl.mp.library.appbase.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import pl.mp.empendium.R;

public class VectorImageSelector extends AppCompatImageButton {

    private int[] drawableStates;
    private int drawableTint;
    private boolean selected;

    public VectorImageSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.imageButtonStyle);
    }

    public VectorImageSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VectorImageSelector(Context context) {
        super(context,null,R.attr.imageButtonStyle);
    }

    /**
     * Flips the selection through setSelected so that the drawable is swapped as well.
     */
    public void changeSelected(){
        setSelected(!selected);
    }

    @Override
    public boolean isSelected(){
        return selected;
    }

    public VectorImageSelector setDrawableStates(int[] drawableList){
        drawableStates = drawableList;
        return this;
    }

    public VectorImageSelector setDrawableTint(int color){
        drawableTint = color;
        return this;
    }

    @Override
    public void setSelected(boolean selected){
        this.selected = selected;
        // Index 0 is shown when selected and index 1 otherwise, so the array needs at least two
        // drawable resource ids.
        Drawable drawable = getContext().getDrawable(selected ? drawableStates[0] : drawableStates[1]);
        // drawableTint holds a color resource id that is resolved on every call, not a raw color
        // value.
        drawable.setTint(getContext().getColor(drawableTint));
        super.setImageDrawable(drawable);
    }
}
