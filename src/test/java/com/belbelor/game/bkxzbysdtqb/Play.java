/*
 * Drives the real activity under Robolectric from a list of commands, printing each command, then
 * any toast and each activity started, so a run reads as a transcript. The main looper is idled
 * after every command so that posted clicks and callbacks finish before the output. The last
 * started intent is kept so that confirm and back can open the purchase screen it asked for.
 */
package com.belbelor.game.bkxzbysdtqb;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.gardatro.operatorsdk.MMPJdialog;
import com.gardatro.operatorsdk.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches UnityPlayerActivity and runs the comma-separated commands of -Dplay as the
 * game's scripts and the player would: init, pay N, more, exit, confirm, back, yes, no, wait.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws InterruptedException {
		ShadowLog.stream = System.out;
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = game.get();
		Intent screen = null;
		// E.g. -Dplay="init, pay 5, confirm" splits into three commands on commas with any spaces
		// around them; an unset property gives one empty command, which is skipped.
		for (String command : System.getProperty("play", "").trim().split(" *, *")) {
			String[] words = command.split(" +");
			if (command.isEmpty())
				continue;
			System.out.println("> " + command);
			switch (words[0]) {
				case "init": activity.init(); break;
				case "pay": activity.pay(words[1]); break;
				case "more": activity.more(); break;
				case "exit": activity.exit(); break;
				case "confirm", "back":
					// Built from the last started intent, so a pay that opened the screen must
					// come before confirm or back.
					MMPJdialog dialog = Robolectric.buildActivity(MMPJdialog.class, screen).setup().get();
					dialog.findViewById(ResUtil.getId(dialog, words[0].equals("back") ? "imgback" : "btnconfirm")).performClick();
					break;
				case "yes", "no":
					ShadowAlertDialog.getLatestAlertDialog().getButton(
							words[0].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
					break;
				// Just over one second, so that a following pay isn't dropped as a second pay
				// within one second of the last.
				case "wait": Thread.sleep(1100); break;
				default: System.out.println("unknown command " + words[0]);
			}
			ShadowLooper.idleMainLooper();
			if (ShadowToast.getTextOfLatestToast() != null)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// Reset so the same toast isn't printed again after the next command.
			ShadowToast.reset();
			// Drains every started intent, leaving the last in screen; one with an action, such as
			// the more-games view, prints that action, others their target class.
			for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; screen = i)
				System.out.println("started: " + (i.getAction() != null ? i.getAction() : i.getComponent().getClassName())
						+ " " + i.getData() + " " + i.getExtras());
		}
		game.pause().stop().destroy();
	}
}
