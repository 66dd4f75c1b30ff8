/*
 * Robolectric tests of the settings screen, reached through the main activity's settings button.
 * They cover the privacy dialog's page and progress bar, the rate, more-apps and share intents,
 * and the feedback mail intent. Each test starts from a fresh MainActivity with the settings
 * fragment already shown. The intent a click would start is read from the application shadow, not
 * launched.
 */
package app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.barastudio.bukuyasindantahlil.MainActivity;
import com.barastudio.bukuyasindantahlil.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * The shared prefix of the store links; the tests append the app's details path or a search
     * query to it.
     */
    static final String STORE = "https://play.google.com/store/";
    MainActivity activity;

    @Before
    public void openSettings() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnSetting).performClick();
        // Runs the pending fragment transaction, so the settings views exist before findViewById
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view and returns the next intent passed to startActivity, or null if none was
     * started.
     */
    Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void privacyOpensPageDialogWithProgressAndClose() {
        activity.findViewById(R.id.tvPrivacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = dialog.findViewById(R.id.wvPrivacy);
        View progress = dialog.findViewById(R.id.progressBar);

        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        // Calls the web client directly: a finished page hides the progress bar, and a page that
        // starts again shows it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "done");
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "next", null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's dismiss goes through the main looper's queue, so the looper must run before
        // isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeLinksAndShare() {
        Intent rate = tap(R.id.tvRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + "apps/details?id=com.barastudio.bukuyasindantahlil", rate.getDataString());
        // The rate intent is pinned to the store app's package, and the more-apps intent below is
        // pinned to the same package.
        assertEquals("com.android.vending", rate.getPackage());

        Intent more = tap(R.id.tvMore);
        assertEquals(STORE + "search?q=Bara Studio", more.getDataString());
        assertEquals("com.android.vending", more.getPackage());

        Intent share = tap(R.id.tvShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out my app at: " + STORE + "apps/details?id=com.barastudio.bukuyasindantahlil",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Share names no package, so any app that handles plain text may receive it.
        assertNull(share.getPackage());
    }

    @Test
    public void sendMailsSubjectAndMessageWithFooter() {
        ((EditText) activity.findViewById(R.id.etJudul)).setText("Saran");
        ((EditText) activity.findViewById(R.id.etPesan)).setText("Bagus");
        Intent mail = tap(R.id.btnKirim);

        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Saran", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The footer follows the message after three newlines.
        assertEquals("Bagus\n\n\nDikirim dari Buku Yasin dan Tahlil", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.google.android.gm", mail.getPackage());
    }
}
