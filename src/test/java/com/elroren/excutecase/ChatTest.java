/*
 * Checks the directory and chat screens against a scripted back end and the app's local chat
 * database. The directory test goes from a department row's nested person list to the chat screen
 * through the Intent extras jsrid and jsrmc. The chat tests send a message, answer the refresh
 * broadcast com.shifou.shuaxin with a newer history, and read the records back through the DAO.
 * The last test seeds 25 stored messages and checks that the chat shows 20 of them until a pull
 * loads the rest.
 */
package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.activity.LtjmActivity;
import com.elroren.excutecase.activity.TxlActivity;
import com.elroren.excutecase.entity.ChatRecord;
import com.elroren.excutecase.entity.ChatRecordDao;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.galbevo.testing.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.BackEnd;

/** 通讯录与聊天: 通讯录列出部门和人员, 点人进入聊天; 发出的消息存入本地库并显示. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        // Initialises the application so that MyApplication.getDaoSession has a session for the
        // DAO calls in these tests.
        MyApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void directoryListsPeopleAndOpensTheChat() {
        BackEnd.reply("zxba_txl_zjlxList", "{\"userid\":\"u9\",\"rows\":[]}");
        BackEnd.reply("zxba_txl_list", "{\"rows\":[{\"deptName\":\"执行局\",\"userList\":[{\"id\":\"u2\",\"fullname\":\"赵书记员\"}]}]}");
        TxlActivity a = Robolectric.buildActivity(TxlActivity.class).setup().get();
        // tvTxl switches to the directory tab before its list is awaited.
        a.findViewById(R.id.tvTxl).performClick();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Each department row holds its own ListView of people. Tapping tvXzry on the first person
        // opens the chat.
        ListView people = list.getAdapter().getView(0, null, list).findViewById(R.id.listView);
        people.getAdapter().getView(0, null, people).findViewById(R.id.tvXzry).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(LtjmActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("jsrid"));
        assertEquals("赵书记员", chat.getStringExtra("jsrmc"));
    }

    @Test
    public void sentMessageIsStoredAndShown() throws Exception {
        BackEnd.reply("zxba_txl_newhistory", "{\"groupid\":\"g1\",\"fsrid\":\"u9\",\"rows\":[]}");
        BackEnd.reply("zxba_send_chatRecord", "{\"groupid\":\"g1\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LtjmActivity.class).putExtra("jsrid", "u2").putExtra("jsrmc", "赵书记员");
        LtjmActivity a = Robolectric.buildActivity(LtjmActivity.class, i).setup().get();
        assertEquals("赵书记员", ((TextView) a.findViewById(R.id.tvJsrmc)).getText().toString());
        Wait.until(() -> BackEnd.last("zxba_txl_newhistory") != null);

        ((EditText) a.findViewById(R.id.et_chat_message)).setText("明天上午查封");
        a.findViewById(R.id.btn_chat_message_send).performClick();
        // Sending is followed by a second zxba_txl_newhistory request, which this wait counts.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "zxba_txl_newhistory".equals(r.busiCode)).count() == 2);
        JSONObject sent = new JSONObject(BackEnd.last("zxba_send_chatRecord").parameters);
        assertEquals("明天上午查封", sent.getString("content"));
        assertEquals("u2", sent.getString("jsrid"));
        // systime must be a full timestamp with a four-digit year, month, day, hours, minutes and
        // seconds.
        assertTrue(sent.getString("systime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the server hands the message back with the newer history; it is stored and listed
        BackEnd.reply("zxba_txl_newhistory", "{\"groupid\":\"g1\",\"fsrid\":\"u9\",\"rows\":[{\"id\":\"" + sent.getString("id")
                + "\",\"content\":\"明天上午查封\",\"jsrid\":\"u2\",\"groupid\":\"g1\",\"fsrid\":\"u9\",\"readflag\":\"0\",\"systime\":\""
                + sent.getString("systime") + "\"}]}");
        // The reply above reuses the sent id and systime. The broadcast with this action makes the
        // chat reload its history.
        a.sendBroadcast(new Intent("com.shifou.shuaxin"));
        RecyclerView messages = a.findViewById(R.id.msg_recycler_view);
        Wait.until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        List<ChatRecord> stored = MyApplication.getDaoSession().getChatRecordDao().loadAll();
        // Exactly one record is stored after the returned message is handled.
        assertEquals(1, stored.size());
        assertEquals("明天上午查封", stored.get(0).getContent());
    }

    @Test
    public void olderMessagesComeBackAfterTheChatReloads() {
        ChatRecordDao dao = MyApplication.getDaoSession().getChatRecordDao();
        for (int n = 1; n <= 25; n++) {
            ChatRecord r = new ChatRecord();
            r.setId("m" + n);
            r.setGroupid("g1");
            r.setJsrid("u2");
            r.setFsrid("u9");
            r.setContent("消息" + n);
            r.setReadflag("1");
            // %02d zero-pads the minute, so message n is stamped at minute n and the timestamps
            // sort in the order of n.
            r.setSystime(String.format("2024-05-01 10:%02d:00", n));
            dao.insert(r);
        }
        BackEnd.reply("zxba_txl_newhistory", "{\"groupid\":\"g1\",\"fsrid\":\"u9\",\"rows\":[]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LtjmActivity.class).putExtra("jsrid", "u2").putExtra("groupid", "g1");
        LtjmActivity a = Robolectric.buildActivity(LtjmActivity.class, i).setup().get();
        RecyclerView messages = a.findViewById(R.id.msg_recycler_view);
        PtrClassicFrameLayout pull = a.findViewById(R.id.ptrClassicFrameLayout);
        // Only 20 of the 25 stored messages show at first, and the pull adds the other 5.
        Wait.until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 20);
        pull.autoRefresh(true);
        Wait.until(() -> messages.getAdapter().getItemCount() == 25);

        // a refresh shows the newest page again; a pull then brings back the older one
        a.sendBroadcast(new Intent("com.shifou.shuaxin"));
        // The broadcast causes the second history request and cuts the list back to 20.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "zxba_txl_newhistory".equals(r.busiCode)).count() == 2
                && messages.getAdapter().getItemCount() == 20);
        pull.autoRefresh(true);
        Wait.until(() -> messages.getAdapter().getItemCount() == 25);
    }
}
