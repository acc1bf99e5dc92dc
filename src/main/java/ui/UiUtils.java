package ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Small view and navigation helpers of the screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Whether the arguments hold the key, read with the arguments class's loader as generated
     * navigation arguments do.
     */
    public static boolean containsArgument(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static void popBackStack(Fragment fragment) {
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    public static void setTextViewColor(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    public static void showShortToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
