/*
 * Resolves resources, measures system bars and the screen, converts between dp and px, hides the
 * keyboard, opens the home screen and applies font, color or text size across view trees. Methods
 * without a Context argument read from the application object returned by Utils.getApp(). The
 * recursive setters walk depth-first, descending into each ViewGroup and changing only TextView
 * leaves.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * Static view and display helpers. Several of them read resources through the context from
 * Utils.getApp().
 */
public class UiUtils
{
    public static final String RES_TYPE_ANIM = "anim";
    public static final String RES_TYPE_ARRAY = "array";
    public static final String RES_TYPE_ATTR = "attr";
    public static final String RES_TYPE_BOOL = "bool";
    public static final String RES_TYPE_COLOR = "color";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_ID = "id";
    public static final String RES_TYPE_LAYOUT = "layout";
    public static final String RES_TYPE_MIPMAP = "mipmap";
    public static final String RES_TYPE_STYLE = "style";
    public static final String RES_TYPE_STRING = "string";
    public static final String RES_TYPE_DIMEN = "dimen";
    public static final String RES_TYPE_INTEGER = "integer";

    /**
     * getIdentifier returns 0 when no resource matches and searches only the context's own
     * package; for example (ctx, RES_TYPE_STRING, "app_name") finds the string named app_name.
     */
    public static int getResourceId(@NonNull Context context, @NonNull String type, @NonNull String name)
    {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static float getActionBarHeight(@NonNull Context context)
    {
        // Reads actionBarSize from the context's theme and returns 0 when the theme has none.
        final TypedArray styledAttributes = context.obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        float mActionBarSize = styledAttributes.getDimension(0, 0);
        // The TypedArray goes back to a shared pool and must not be read after recycle.
        styledAttributes.recycle();
        return mActionBarSize;
    }

    public static int getColorAttr(Context context, int attr, int resourceId)
    {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        // The third argument is getColor's default, so it is returned as a color value unchanged
        // when the attribute is missing, not resolved as a resource.
        int mActionBarColor = typedArray.getColor(0, resourceId);
        typedArray.recycle();
        return mActionBarColor;
    }

    public static void removeFromParent(@NonNull View v)
    {
        ViewParent parent = v.getParent();
        // Does nothing when the view has no parent or the parent is not a ViewGroup.
        if (parent instanceof ViewGroup)
        {
            ((ViewGroup) parent).removeView(v);
        }
    }

    public static void setHeightToStatusBar(@NonNull View v)
    {
        // Needs the view to have layout params already; setting them again requests a new layout
        // with the status bar height in pixels.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = getStatusBarHeight();
        v.setLayoutParams(lp);
    }

    public static int getStatusBarHeight()
    {
        int result = 0;
        Resources resources = Utils.getApp().getResources();
        // Looks up the platform dimension by name in the "android" package; a non-positive
        // identifier means not found, so 0 is returned.
        int resourceId = resources.getIdentifier(
                "status_bar_height",
                RES_TYPE_DIMEN,
                "android"
        );

        if (resourceId > 0)
        {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getNavigationBarHeight()
    {
        int result = 0;
        Resources resources = Utils.getApp().getResources();
        // Same lookup as getStatusBarHeight for the navigation bar dimension.
        int resourceId = resources.getIdentifier(
                "navigation_bar_height",
                RES_TYPE_DIMEN,
                "android"
        );

        if (resourceId > 0)
        {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void goToHome(@NonNull Context context)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the launcher, which sends this
        // app to the background without finishing it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE
        );
        View currentFocus = activity.getCurrentFocus();
        // The window token comes from the focused view, so nothing happens when no view holds
        // focus.
        if (imm != null && currentFocus != null)
        {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static float dpToPxFloat(float dp)
    {
        // The added 0.5 makes the int cast in dpToPx round to nearest: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.0, so 28px.
        return dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int dpToPx(float dp)
    {
        return (int) dpToPxFloat(dp);
    }

    public static float pxToDpFloat(float px)
    {
        // Same rounding offset: 28px at density 2.75 gives 10.18 + 0.5 = 10.68, which pxToDp
        // truncates to 10.
        return (px / Utils.getApp().getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static int pxToDp(float px)
    {
        return (int) pxToDpFloat(px);
    }

    public static int getScreenWidth()
    {
        // Reads the application resources' display metrics rather than the display's real metrics
        // used by getRealScreenSize.
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight()
    {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns {width, height} in pixels from getRealMetrics, which counts the full display
     * including system bar areas.
     */
    public static int[] getRealScreenSize(@NonNull Activity activity)
    {
        int[] result = new int[2];
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getRealMetrics(metrics);

        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        return result;
    }

    public static Typeface getTypefaceFromAsset(@NonNull String name)
    {
        // Each call loads a new Typeface from the application assets; name is an asset path such
        // as a font file.
        return Typeface.createFromAsset(Utils.getApp().getAssets(), name);
    }

    public static void setTypefaceRecursive(@NonNull final View v, @NonNull Typeface t)
    {
        // Exceptions are swallowed, so a failure partway through leaves earlier TextViews changed
        // and later ones untouched.
        try
        {
            if (v instanceof ViewGroup)
            {
                ViewGroup group = ((ViewGroup) v);
                for (int i = 0; i < group.getChildCount(); i++)
                {
                    setTypefaceRecursive(group.getChildAt(i), t);
                }

            }
            else if (v instanceof TextView)
            {
                ((TextView) v).setTypeface(t);
            }

        }
        catch (Exception e)
        {
            // no op
        }
    }

    public static void setFontAssetRecursive(@NonNull final View v, @NonNull String fontName)
    {
        try
        {
            if (v instanceof ViewGroup)
            {
                ViewGroup group = ((ViewGroup) v);
                for (int i = 0; i < group.getChildCount(); i++)
                {
                    setFontAssetRecursive(group.getChildAt(i), fontName);
                }

            }
            else if (v instanceof TextView)
            {
                // A Typeface is loaded from the view's own context assets for every TextView
                // reached; a missing asset throws at the first one and the swallowed exception
                // stops the walk.
                Typeface t = Typeface.createFromAsset(v.getContext().getAssets(), fontName);
                ((TextView) v).setTypeface(t);
            }

        }
        catch (Exception e)
        {
            // no op
        }
    }

    /**
     * Unlike the typeface setters there is no try block, so exceptions reach the caller.
     */
    public static void setTextColorRecursive(@NonNull final View v, int color)
    {
        if (v instanceof ViewGroup)
        {
            ViewGroup group = ((ViewGroup) v);
            for (int i = 0; i < group.getChildCount(); i++)
            {
                setTextColorRecursive(group.getChildAt(i), color);
            }

        }
        else if (v instanceof TextView)
        {
            ((TextView) v).setTextColor(color);
        }
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant, for example COMPLEX_UNIT_SP with 14f.
     */
    public static void setTextSizeRecursive(@NonNull final View v, int unit, float size)
    {
        if (v instanceof ViewGroup)
        {
            ViewGroup group = ((ViewGroup) v);
            for (int i = 0; i < group.getChildCount(); i++)
            {
                setTextSizeRecursive(group.getChildAt(i), unit, size);
            }
        }
        else if (v instanceof TextView)
        {
            ((TextView) v).setTextSize(unit, size);
        }
    }

    public static Activity findActivity(Context context)
    {
        // Unwraps getBaseContext until an Activity appears, so a ContextThemeWrapper around an
        // Activity yields that Activity after one step; an application context or a non-wrapper
        // context yields null.
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


}
