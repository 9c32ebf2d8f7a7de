/*
 * Checks ApiRequests and ApiClient against the server from LocalServer, with each test starting
 * from use(), which rebuilds the client. login() follows the SMS flow: smsCodeOf captures the code
 * the server prints to stdout while the code request is answered, gzhLogin exchanges that code for
 * a session, and AccountManager saves it so that later requests carry its token. Every call is
 * awaited through a Result, which runs the main looper until the answer arrives. The replies come
 * in three shapes: errCode with errMsg, status.code with data, and a plain code such as 200 or
 * 404.
 */
package com.syritra.pandora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.bean.request.NoteUploadRequest;
import com.syritra.pandora.bean.response.NoteDetailResponse;
import com.syritra.pandora.bean.response.NoteUploadResponse;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CoursePassCourseBean;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.network.bean.RequestCaptchaCode;
import com.syritra.pandora.network.bean.ResponseCaptchaCode;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network layer against the stand-in server, through ApiRequests and ApiClient as the app calls
 * them: the three reply shapes and what the app does on HTTP 401.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** The demo channel of stubs/server/data/course.json, which every new user owns. */
    private static final String CHANNEL = "c-speak-1";

    @Before
    public void pointAtStandInServer() {
        // Resets AccountManager's singleton and points UrlConfig and ApiClient at the server; the
        // server itself is started only once per run, and each test logs in with a phone number of
        // its own.
        LocalServer.use();
    }

    /** Phone + SMS code login as LoginViewModel does it, then the session saved as the login screen saves it. */
    private static GzhLoginBean login(String phone) {
        Result<ResponseCaptchaCode> sent = new Result<>();
        // await runs inside the runnable so that the server prints its log line while smsCodeOf is
        // still capturing stdout.
        String code = LocalServer.smsCodeOf(phone, () -> {
            ApiRequests.requestGzhSmsCode((JSONObject) JSON.toJSON(new RequestCaptchaCode(phone, "")), null, sent);
            sent.await();
        });
        assertEquals(0, sent.response.getErrCode());
        Result<GzhLoginBean> login = new Result<>();
        // Type 1 with the code that was captured; App.gzhLoginExtra is sent as the extra field.
        ApiRequests.gzhLogin((JSONObject) JSON.toJSON(new RequestCaptchaCode(phone, 1, "", code, App.gzhLoginExtra)), null, login);
        GzhLoginBean bean = login.await().response;
        assertEquals(0, bean.getErrCode());
        // Without this save the app is not logged in, and later requests go out without the token.
        AccountManager.getInstance().saveLoginInfo(bean.getData());
        return bean;
    }

    @Test
    public void errCodeShape_smsLoginSavesTheTokenThatLaterRequestsCarry() {
        Result<ResponseUserAccountBean> before = new Result<>();
        ApiRequests.getUserAccounts(null, before);
        // Before login, the accounts call ends in onError, and the server's message arrives as
        // errorMsg rather than as a response.
        assertEquals("请先登录", before.await().errorMsg);

        Result<GzhLoginBean> wrong = new Result<>();
        ApiRequests.gzhLogin((JSONObject) JSON.toJSON(new RequestCaptchaCode("13800000001", 1, "", "000000", null)), null, wrong);
        // A wrong code still reaches onSuccess, carrying errCode 4003 in the body, so it is read
        // from response.
        assertEquals(4003, wrong.await().response.getErrCode());
        assertEquals("验证码错误", wrong.response.getErrMsg());

        GzhLoginBean bean = login("13800000001");
        assertEquals("13800000001", bean.getData().getPhone());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The token is stored in the "userInfo" preferences under api_token.
        assertEquals(bean.getData().getApi_token(), SPUtils.getInstance("userInfo").getString("api_token"));

        Result<ResponseUserAccountBean> after = new Result<>();
        ApiRequests.getUserAccounts(null, after);
        assertEquals(0, after.await().response.getErrCode());
    }

    @Test
    public void messagesShape_readingAMessageLowersTheUnreadCount() {
        login("13800000002");
        Result<MineMsgCountBean> count = new Result<>();
        ApiRequests.getUnreadMessageCount(null, count);
        assertEquals(0, count.await().response.getStatus().getCode());
        int unread = count.response.getData().getUnread();
        assertTrue(unread > 0);

        Result<MineMsgListBean> list = new Result<>();
        // Page 1 of the SYSTEM_NOTICE messages; the first of them is opened next.
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getMessages(1, "SYSTEM_NOTICE"), null, list);
        MineMsgListBean.DataBean first = list.await().response.getData().get(0);

        Result<MineMsgDetailBean> detail = new Result<>();
        ApiRequests.getMessageDetail(first.get_id(), null, detail);
        assertEquals(0, detail.await().response.getStatus().getCode());
        assertEquals(first.getMessageData().getTitle(), detail.response.getData().getMessageData().getTitle());

        Result<MineMsgCountBean> again = new Result<>();
        ApiRequests.getUnreadMessageCount(null, again);
        // Fetching the detail counts as reading it, so the unread count drops by exactly one.
        assertEquals(unread - 1, again.await().response.getData().getUnread());
    }

    @Test
    public void notesShape_aNoteIsStoredAndReadBack() {
        login("13800000003");
        Result<CoursePassCourseBean> past = new Result<>();
        ApiRequests.getPastPractice("?channelId=" + CHANNEL + "&pageSize=20&pageNumber=1", null, past);
        // The id of the first past practice of the demo channel, used as the note's practice.
        String practice = past.await().response.getPastPractices().get(0).get_id();

        Result<NoteDetailResponse> none = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getNoteDetail(CHANNEL, practice), null, none);
        // Notes report a plain code, and a practice with no note yet still reaches onSuccess with
        // code 404.
        assertEquals(404, none.await().response.getCode());

        Result<NoteUploadResponse> upload = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().uploadNote(
                new NoteUploadRequest(CHANNEL, practice, "<p>I'd like a cup of tea.</p>", "点餐")), null, upload);
        assertEquals(200, upload.await().response.getCode());

        Result<NoteDetailResponse> detail = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getNoteDetail(CHANNEL, practice), null, detail);
        assertEquals(200, detail.await().response.getCode());
        assertEquals("<p>I'd like a cup of tea.</p>", detail.response.getData().getResult().getHtml());
        assertEquals("点餐", detail.response.getData().getResult().getName());
    }

    @Test
    public void unauthorized_logsOutAndStartsTheLoginScreen() {
        login("13800000004");
        Result<CommonBean> logout = new Result<>();
        ApiRequests.logout(null, logout);
        assertEquals(0, logout.await().response.getErrCode());
        // The logout call ends the session on the server, but it does not clear the app's saved
        // login.
        assertTrue(AccountManager.getInstance().isLoggedIn());

        // The server has ended the session: the next request is answered 401.
        Result<ResponseUserAccountBean> accounts = new Result<>();
        ApiRequests.getUserAccounts(null, accounts);
        assertEquals("请先登录", accounts.await().errorMsg);
        // On the 401, the app clears the session: it is logged out, and the stored token is the
        // empty string.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", SPUtils.getInstance("userInfo").getString("api_token"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The login screen is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
