/*
 * Launches the tips list through a Host, waits with await until the server's replies fill it, and
 * checks rows, thumbnails, tab colours, the tip page's navigation and sharing, per-tab keeping of
 * lists and the no-network path. The helpers read state straight from the ListView and its
 * adapter. shows compares titles against the TIPS table, thumbnailLoaded ties a row's image to the
 * cached file bitmap, and openTip clicks a row and then pumps the host. Any click that starts or
 * finishes an activity must be followed by host.pump before host.top() is read, since the start or
 * finish is queued main-thread work.
 */
package com.belratro.main.activity;

import static com.belratro.main.activity.BirthdayAboutTest.app;
import static com.belratro.main.activity.BirthdayAboutTest.await;
import static com.belratro.main.activity.BirthdayAboutTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.wxapi.WXEntryActivity;
import com.belratro.net.objects.Tip;
import com.belratro.stub.server.StubServer;
import com.belratro.util.BitmapHelper;
import com.belratro.util.FileUtils;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.UrlHasher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsScreensTest {

	/** The stand-in server's tips of types 1, 2 and 3 (stubs/data/catalogue.json), title and summary. */
	private static final String[][][] TIPS = {
			{ { "孕期饮食要点", "均衡营养，少食多餐。" }, { "怎样数胎动", "每天早中晚各数一小时。" } },
			{ { "新生儿洗澡", "水温38度左右，时间不宜过长。" }, { "母乳喂养", "按需喂养，注意正确的衔乳姿势。" } },
			{ { "准爸爸能做什么", "陪伴是最好的支持。" }, { "布置婴儿房", "安全、通风、安静。" } } };

	/**
	 * Tab button ids indexed by type minus one, so TABS[0] is the tab of type 1.
	 */
	private static final int[] TABS = { R.id.tab_1, R.id.tab_2, R.id.tab_3 };

	/** As DirectoryActivity's btn_tips starts it (ActivityUtils.start: no extras). */
	private static TipsActivity tips(Host host) {
		// The list fills later from the server's reply, so every caller awaits it before reading
		// rows.
		return (TipsActivity) host.launch(new Intent(app(), TipsActivity.class));
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.list_tips);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Whether the list holds the tips of type (1-3); with rows: and shows them in its rows. */
	private static boolean shows(Activity a, int type, boolean rows) {
		ListView list = list(a);
		// By operator precedence this is count != 2 || (rows && childCount != 2): without rows
		// only the adapter is checked, which still holds before the ListView has laid out its
		// children.
		if (list.getAdapter().getCount() != 2 || rows && list.getChildCount() != 2) {
			return false;
		}
		for (int i = 0; i < 2; i++) {
			// With rows the title is read from the drawn row's txt_name, otherwise from the
			// adapter's Tip; e.g. shows(a, 2) expects TIPS[1][0][0] at position 0, then
			// TIPS[1][1][0] at position 1.
			if (!TIPS[type - 1][i][0].equals(rows ? text(list.getChildAt(i), R.id.txt_name) : tip(a, i).title)) {
				return false;
			}
		}
		return true;
	}

	private static boolean shows(Activity a, int type) {
		return shows(a, type, true);
	}

	/** Whether the row's thumbnail is the bitmap of the file downloaded from its (sized) address. */
	private static boolean thumbnailLoaded(TipsActivity a, View row) {
		ImageView cover = (ImageView) row.findViewById(R.id.img_cover);
		// The tag holds the address the row actually asked for, which begins with the tip's
		// imageUrl (the first test checks this); the cached file is named by hashing that address.
		String url = (String) cover.getTag();
		String path = FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".jpg");
		// The cover width dimension passed through BitmapHelper.scale gives the size the lookup
		// below is keyed by.
		int size = BitmapHelper.scale((int) a.getResources().getDimension(R.dimen.activity_tips_item_img_cover_width));
		// Reference equality: the drawn bitmap must be the very instance held in the activity's
		// bitmapCache, and the file must exist on disk.
		return FileUtils.fileExists(path) && cover.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap() == BitmapHelper.getCachedFileBitmap(a.bitmapCache, path, size);
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener is attached, so a button with no
		// listener fails here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static Tip tip(Activity a, int position) {
		return (Tip) list(a).getAdapter().getItem(position);
	}

	private static void openTip(Host host, TipsActivity a, int position) {
		ListView list = list(a);
		// Position doubles as the item id; pump(0) runs the queued start so that host.top() is the
		// opened tip page.
		assertTrue(list.performItemClick(list.getChildAt(position), position, position));
		host.pump(0);
	}

	@Test
	public void threeTabsListTheirTipsWithThumbnailsAndATipOpensItsPage() throws Exception {
		// The stored month is zero-based: month 2 is expected as 03 in the header label.
		PreferencesUtil.putInt("year", 2027);
		PreferencesUtil.putInt("month", 2);
		PreferencesUtil.putInt("dayofmonth", 7);
		Host host = new Host();
		TipsActivity a = tips(host);
		assertEquals("2027年03月07日", ((TextView) a.findViewById(R.id.text_date)).getText().toString());
		int selected = a.getResources().getColor(R.color.tips_tab_text_color_selected);
		int normal = a.getResources().getColor(R.color.tips_tab_text_color_normal);
		for (int type = 1; type <= 3; type++) {
			if (type > 1) {
				click(a, TABS[type - 1]);
			}
			// Copied because the lambda needs an effectively final value.
			int t = type;
			// Tab 1 is selected at launch, so only types 2 and 3 need a click; the wait covers
			// both titles and both thumbnails of the tab.
			await(host, () -> shows(a, t) && thumbnailLoaded(a, list(a).getChildAt(0)) && thumbnailLoaded(a, list(a).getChildAt(1)));
			for (int i = 0; i < 2; i++) {
				View row = list(a).getChildAt(i);
				assertEquals(TIPS[type - 1][i][1], text(row, R.id.txt_desc));
				assertTrue(((String) row.findViewById(R.id.img_cover).getTag()).startsWith(tip(a, i).imageUrl));
			}
			for (int tab = 1; tab <= 3; tab++) {
				// Only the tab of the current type has the selected colour; the other two keep the
				// normal one.
				assertEquals(tab == type ? selected : normal, ((Button) a.findViewById(TABS[tab - 1])).getCurrentTextColor());
			}
		}

		// Tab 3 is still selected after the loop, so row 1 is the second tip of type 3, giving the
		// extras Type 3 and Position 1.
		openTip(host, a, 1);
		TipInfoActivity info = (TipInfoActivity) host.top();
		assertEquals(3, info.getIntent().getIntExtra("Type", 0));
		assertEquals(1, info.getIntent().getIntExtra("Position", -1));
		assertEquals(tip(a, 1).contentUrl, shadowOf((WebView) info.findViewById(R.id.tip_content)).getLastLoadedUrl());
		assertEquals(StubServer.baseUrl() + "/taijiao/tips/6.html", tip(a, 1).contentUrl);
	}

	@Test
	public void tipPageMovesThroughTheListSharesAndReturns() throws Exception {
		Host host = new Host();
		TipsActivity a = tips(host);
		await(host, () -> shows(a, 1));
		openTip(host, a, 0);
		TipInfoActivity info = (TipInfoActivity) host.top();
		WebView web = (WebView) info.findViewById(R.id.tip_content);
		assertEquals(tip(a, 0).contentUrl, shadowOf(web).getLastLoadedUrl());

		// At position 0 "previous" only shows a toast; pump(0) lets the toast appear before it is
		// read.
		click(info, R.id.tip_front);
		host.pump(0);
		assertEquals("已经是第一篇了哦", ShadowToast.getTextOfLatestToast());
		click(info, R.id.tip_next);
		assertEquals(tip(a, 1).contentUrl, shadowOf(web).getLastLoadedUrl());
		click(info, R.id.tip_next);
		host.pump(0);
		assertEquals("已经是最后一篇了哦", ShadowToast.getTextOfLatestToast());
		// At the last tip "next" also leaves the loaded page unchanged.
		assertEquals(tip(a, 1).contentUrl, shadowOf(web).getLastLoadedUrl());

		// Home and back: the new page view gets its settings and the tip on screen
		host.stack.get(host.stack.size() - 1).pause().stop().restart().resume();
		// Looked up again because the activity's restart may give it a new page view.
		web = (WebView) info.findViewById(R.id.tip_content);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(tip(a, 1).contentUrl, shadowOf(web).getLastLoadedUrl());

		// share the tip on screen: the share screen gets its title and address
		click(info, R.id.tip_share);
		host.pump(0);
		Activity share = host.top();
		assertTrue(share instanceof WXEntryActivity);
		Intent in = share.getIntent();
		assertEquals("天才胎教音乐-孕妈小贴士", in.getStringExtra("title"));
		// The description is the title of the tip on screen, row 1 of type 1, reached by the
		// earlier "next" click.
		assertEquals(TIPS[0][1][0], in.getStringExtra("description"));
		assertEquals("//分享#孕妈小贴士#:" + TIPS[0][1][0], in.getStringExtra("share_content"));
		assertEquals(tip(a, 1).contentUrl, in.getStringExtra("share_url"));
		click(share, R.id.share_close_btn);
		host.pump(0);
		assertSame(info, host.top());

		// still on the second tip after the share screen closed
		click(info, R.id.tip_front);
		// "Previous" from row 1 loads row 0, so the page kept its position through the share
		// screen.
		assertEquals(tip(a, 0).contentUrl, shadowOf(web).getLastLoadedUrl());

		click(info, R.id.titlebar_return_button);
		host.pump(0);
		assertSame(a, host.top());
		assertTrue(shows(a, 1));

		// the list button closes the page and the list ("Finish")
		openTip(host, a, 1);
		info = (TipInfoActivity) host.top();
		click(info, R.id.titlebar_button);
		host.pump(0);
		assertTrue(info.isFinishing());
		// The list button finishes the tip page and the list together, leaving the host's stack
		// empty.
		assertTrue(a.isFinishing());
		assertTrue(host.stack.isEmpty());
	}

	@Test
	public void eachTabIsFetchedOnceAndALateReplyKeepsTheSelectedTab() throws Exception {
		Host host = new Host();
		TipsActivity a = tips(host);
		await(host, () -> shows(a, 1));
		click(a, R.id.tab_2);
		await(host, () -> shows(a, 2));

		// tab 3 is asked for; tab 1 (kept) is chosen before the reply comes
		click(a, R.id.tab_3);
		click(a, R.id.tab_1);
		// Checked at once and without rows: the kept tips of tab 1 are already in the adapter
		// before the ListView lays them out.
		assertTrue(shows(a, 1, false));
		// thirdTips being set means the late reply for tab 3 has arrived; pump(500) lets any work
		// it posted run, and tab 1 must still be the one shown.
		await(host, () -> a.thirdTips != null);
		host.pump(500);
		assertTrue(shows(a, 1));

		// every tab is kept: with the server gone each still shows its list
		StubServer.stop();
		for (int type : new int[] { 3, 2, 1 }) {
			click(a, TABS[type - 1]);
			assertTrue(shows(a, type, false));
		}
	}

	@Test
	public void withoutNetworkTheListStaysEmptyAndTheShareScreenPrompts() throws Exception {
		Host host = new Host();
		network(false);
		TipsActivity a = tips(host);
		// Two seconds pumped without network leave the adapter empty and firstTips null, so
		// nothing is kept for tab 1 and clicking it fetches again.
		host.pump(2000);
		assertEquals(0, list(a).getAdapter().getCount());
		assertNull(a.firstTips);

		// the tab is asked for again once the network is back
		network(true);
		click(a, R.id.tab_1);
		await(host, () -> shows(a, 1));

		openTip(host, a, 0);
		network(false);
		// The network is dropped after the page opened: share still opens the share screen, which
		// then shows the no-network dialog and stays open.
		click(host.top(), R.id.tip_share);
		host.pump(0);
		assertTrue(host.top() instanceof WXEntryActivity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(a.getString(R.string.dialog_msg_download_no_net), shadowOf(dialog).getMessage().toString());
		assertFalse(host.top().isFinishing());
	}
}
