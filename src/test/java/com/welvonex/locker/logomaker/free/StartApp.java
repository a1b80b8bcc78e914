/*
 * Builds every launcher activity of this package through its full setup lifecycle and dumps what
 * it shows. Each match from the package manager becomes an explicit intent for buildActivity. The
 * content view tree is printed depth first with two spaces per level, and a dialog left showing is
 * printed and then dismissed. Nothing is asserted, so the test fails only if an activity cannot be
 * built or a view walk throws.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android would, with Robolectric as its host: resolves the manifest's
 * launcher activities through the package manager, starts each and prints what its screen
 * shows, one visible view a line. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String name = info.activityInfo.name;
            Intent intent = new Intent(launcher).setClassName(context, name);
            // asSubclass throws ClassCastException if the manifest names a class that is not an
            // Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + info.loadLabel(pm) + " (" + name + ")");
            print(activity.findViewById(android.R.id.content), "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                print(dialog.findViewById(android.R.id.content), "");
                // Dismissing makes isShowing false if the next activity opens no dialog of its
                // own, since getLatestDialog still returns this one.
                dialog.dismiss();
            }
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id print as "-", and others by their resource entry name, such as
        // gridView.
        String id = view.getId() == View.NO_ID ? "-"
                : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
