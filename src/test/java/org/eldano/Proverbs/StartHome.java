package org.eldano.Proverbs;

import android.view.ViewGroup;
import android.widget.TextView;

import org.eldano.Proverbs.Activities.AppActivity;
import org.junit.Test;

/**
 * Starts the app as Android's launcher does, with Robolectric as the host, and prints the home
 * screen's rows with their counts. Not part of the test run: see the README.
 */
public class StartHome extends AppTestCase {
    @Test
    public void start() {
        AppActivity home = startHome();
        ViewGroup rows = (ViewGroup) home.findViewById(R.id.rlRandomProverbs).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            System.out.println(((TextView) row.getChildAt(0)).getText() + ": "
                    + ((TextView) row.getChildAt(1)).getText());
        }
    }
}
