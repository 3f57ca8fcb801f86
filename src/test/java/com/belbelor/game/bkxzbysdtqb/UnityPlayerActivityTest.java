/*
 * Checks UnityPlayerActivity under Robolectric by what reaches the game: UnityPlayer logs each
 * call under its tag, and sent() picks out the UnitySendMessage lines, so assertions compare the
 * game's callbacks in order. Each test gets a fresh activity from the field initializers, and the
 * static BillingServer.paid is reset after each one so that it can't carry into the next.
 * Purchase-screen tests open MMPJdialog from the intent that pay started and click its views by
 * resource name.
 */
package com.belbelor.game.bkxzbysdtqb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.operatorsdk.MMPJdialog;
import com.gardatro.operatorsdk.ResUtil;
import com.operatorbilling.BillingServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	private final UnityPlayerActivity activity = controller.get();

	@After
	public void unpaid() {
		BillingServer.paid = false;
	}

	/** What the game received through UnitySendMessage. */
	private static List<String> sent() {
		// substring(17) drops the 17 characters of "UnitySendMessage ", leaving e.g.
		// PayManage.CallBack(2000).
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith("UnitySendMessage ")).map(msg -> msg.substring(17)).collect(Collectors.toList());
	}

	/** Shows the purchase screen that pay started, and presses view on it. */
	private MMPJdialog press(String view) {
		// Takes the next started intent, so press is called once per pay that opened the screen.
		MMPJdialog screen = Robolectric.buildActivity(MMPJdialog.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		screen.findViewById(ResUtil.getId(screen, view)).performClick();
		return screen;
	}

	private static String text(MMPJdialog screen, String view) {
		return ((TextView) screen.findViewById(ResUtil.getId(screen, view))).getText().toString();
	}

	@Test
	public void unityPlayerIsTheContentAndGetsLifecycleKeysAndQuit() {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		// Drops the lines that setup logged, so the log holds only the calls below.
		ShadowLog.clear();
		controller.pause().resume().windowFocusChanged(true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		controller.pause().stop().destroy();
		String log = ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
		// The second pause comes from controller.pause(); stop logs nothing, and destroy logs
		// quit.
		assertTrue(log, log.matches("(?s)pause\nresume\nwindowFocusChanged true\ninjectEvent KeyEvent \\{ action=ACTION_DOWN.*\npause\nquit"));
	}

	@Test
	public void initSendsGiftsAndWithoutSimPayChargesWithNoScreen() {
		// Without a ready SIM, pay charges at once with no screen, so no activity is started.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		activity.init();
		// Set before pay, since without the screen the charge happens inside pay.
		BillingServer.paid = true;
		activity.pay("5");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(List.of("PayManage.PayControlCallBack(" + ResUtil.getResStr(activity, "gifts") + ")", "PayManage.CallBack(2000)"), sent());
	}

	@Test
	public void purchaseScreenShowsTheProductAndConfirmPaidCharges() {
		activity.pay("5");
		// Set after pay but before the confirm press, because the screen charges only on confirm.
		BillingServer.paid = true;
		MMPJdialog screen = press("btnconfirm");
		// Paycode 5 is padded to 005 for the resource names.
		assertEquals(ResUtil.getResStr(activity, "name_005"), text(screen, "productname"));
		assertEquals("2.0元", text(screen, "tvprice"));
		assertEquals("2.0元", text(screen, "tvsingleprice"));
		assertEquals(ResUtil.getResStr(activity, "app_name"), text(screen, "tvappname"));
		assertEquals(ResUtil.getResStr(activity, "service_provider"), text(screen, "tvcompany"));
		assertEquals(List.of("PayManage.CallBack(2000)"), sent());
		// A toast is shown on success and the screen closes itself.
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void unpaidConfirmIsRetriedThroughOrder1() {
		// paid stays false, so every charge is answered unpaid.
		activity.pay("42");
		press("btnconfirm");
		assertEquals(List.of("PayManage.CallBack(2001)"), sent());
		// Two charge lines, the confirm and one retry through order1, both unpaid, yet only one
		// 2001 reaches the game.
		assertEquals(2, ShadowLog.getLogsForTag("BillingServer").size());
	}

	@Test
	public void backCancels() {
		activity.pay("5");
		press("imgback");
		assertEquals(List.of("PayManage.CallBack(2002)"), sent());
	}

	@Test
	public void unknownPaycodeAnswers2001AndASecondPayWithinASecondGetsNoAnswer() {
		// 99 fails at once with 2001, and the toast shows the padded code 099.
		activity.pay("99");
		// Comes within a second of the first pay, so it is dropped: no callback and no screen.
		activity.pay("5");
		assertEquals(List.of("PayManage.CallBack(2001)"), sent());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("099"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moreOpensTheMoreGamesPage() {
		activity.more();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(ResUtil.getResStr(activity, "more_game_url"), intent.getDataString());
	}

	@Test
	public void exitAnswersOkWith1AndCancelWith0() {
		activity.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's answer is posted to the main looper, so it is idled before the next exit to
		// keep the callbacks in order.
		ShadowLooper.idleMainLooper();
		activity.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("AndroidIFConnecter.ExitGameCallBack(1)", "AndroidIFConnecter.ExitGameCallBack(0)"), sent());
	}
}
