package com.hjq.demo.login;

import static com.hjq.demo.AppDriver.click;
import static com.hjq.demo.AppDriver.follow;
import static com.hjq.demo.AppDriver.settle;
import static com.hjq.demo.AppDriver.type;
import static com.hjq.demo.AppDriver.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** Steps the login-area tests share: unique names, the mine tab's screens, dialogs, log out and back in. */
final class Steps {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    static String phone() {
        return String.format("139%08d", SEQ.incrementAndGet());
    }

    /** From home: the mine tab, then the view with that id on it; returns the screen it opens. */
    static Activity fromMine(HomeActivity home, int id) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, id);
        return follow();
    }

    /** Types into the shown input dialog and confirms it. */
    static void answerInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(text);
        dialog.findViewById(R.id.tv_input_confirm).performClick();
        settle(300);
    }

    static void confirmMessage() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(300);
    }

    /**
     * Logs out from the profile screen, then back in on the login screen that opens: it remembers the
     * account, so only the password is typed. Returns the new HomeActivity.
     */
    static HomeActivity logOutAndBackIn(HomeActivity home, String password) {
        Activity personal = fromMine(home, R.id.iv_mine_icon);
        click(personal, R.id.tv_logout);
        confirmMessage();
        if (!waitFor(() -> !CashbookUserCache.getInstance().hasLogin())) throw new AssertionError("no logout");
        settle(1000); // a user's pace: the home page the logout rebuilt is up before the next login
        Activity login = follow();
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_commit);
        if (!waitFor(() -> CashbookUserCache.getInstance().hasLogin())) throw new AssertionError("no login");
        return follow();
    }

    /** The row (the parent view) of the TextView that shows this text. */
    static View rowWith(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return root;
                View found = rowWith(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Steps() {}
}
