package kotlin.collections;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.application.BaseApplication;

// Merged static helpers (R8 put these together): the binding classes' view lookup, the app's string getter,
// text joining and the Play Store helpers.
public final class y_2 {

    private y_2() {
    }

    // findChildViewById(view, id) of the generated bindings, with the arguments swapped.
    public static <T extends View> T f(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    // A string of the application's resources.
    public static String i(int resId) {
        return BaseApplication.getResourceString(resId);
    }

    // Joins the given texts, separated by a space.
    public static String b(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    // The Activity a view's context stands for (unwrapping ContextWrappers), or null.
    public static Activity h(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // Whether the package is installed.
    public static boolean q(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Opens a store link: a full URL as it is, a package name as its Play Store details page.
    public static void o(Activity activity, String target) {
        String uri = target.contains("://") ? target : "market://details?id=" + target;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
