/*
 * A LinearLayout that passes a pressed state to its children from its own touch handling, while
 * still forwarding each event to one outside listener. Both constructors read the touch slop and
 * install the view as its own listener through super.
 */
package net.ixvazo.boss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ItemLayout extends LinearLayout implements View.OnTouchListener{

    public ItemLayout(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); 
        registerListener();
    }
    
    private int mTouchSlop;
    
    public ItemLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); 
        registerListener();
    }
    
    private OnTouchListener mOnTouchListener; 
    
    /**
     * Overridden to store the outside listener, so the internal pressed-state listener stays
     * installed.
     */
    public void setOnTouchListener(OnTouchListener listener) { 
        mOnTouchListener = listener; 
    }
    
    private void registerListener() { 
        super.setOnTouchListener(this); 
    } 
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch(event.getAction()) { 
            case MotionEvent.ACTION_DOWN: 
                dispatchSetPressed(true); 
                break; 
            case MotionEvent.ACTION_CANCEL: 
            case MotionEvent.ACTION_OUTSIDE: 
            case MotionEvent.ACTION_UP: 
                dispatchSetPressed(false);
            break;
             case MotionEvent.ACTION_MOVE: 
                int x = (int) event.getX(); 
                int y = (int) event.getY(); 
                int slop = mTouchSlop; 
                // The press ends only once the point leaves the bounds by more than the slop: with
                // width 200 and slop 8, x from -8 to 207 stays pressed and 208 clears it.
                if (x < -slop || x >= getWidth() + slop || y < -slop || y >= getHeight() + slop) { 
                    dispatchSetPressed(false); 
                } 
                break; 
            default: 
                break; 
        } 
        // The outside listener decides whether the event is consumed; with none, false leaves it
        // to onTouchEvent.
        return null != mOnTouchListener ? mOnTouchListener.onTouch(v, event) : result;
    }

}
