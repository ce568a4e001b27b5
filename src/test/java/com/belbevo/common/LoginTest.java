package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends ScriptTestBase {

	@Test
	public void initSucceedsAndAgainAtOnceWithTheKeptConfig() throws Exception
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.init("", 2);

		assertEquals("EVENT_INIT_SUCC", last(1).getString("event"));
		assertEquals("EVENT_INIT_SUCC", last(2).getString("event"));
	}

	@Test
	public void loginAnswersTheSignedInAccountOrTheFailure() throws Exception
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);

		User user = OperateCenter.getInstance().getCurrentAccount();
		assertEquals("EVENT_LOGIN_SUCC", last(2).getString("event"));
		JSONObject account = new JSONObject(last(2).getString("par"));
		assertEquals(user.getState(), account.getString("token"));
		assertEquals(user.getUid(), account.getString("name"));

		OperateCenter.getInstance().failNextLogin();
		DYLoginMgr.login("", 3);
		assertEquals("EVENT_LOGIN_FAIL", last(3).getString("event"));
	}

	@Test
	public void signOutReachesTheRegisteredListener() throws Exception
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);
		DYLoginMgr.regLogout("", 3);
		DYLoginMgr.logout("", 4);

		assertEquals("EVENT_LOGOUT_SUCC", last(3).getString("event"));
		assertNull(OperateCenter.getInstance().getCurrentAccount());
	}

	@Test
	public void accountSwitchLogsOutOnResumeAndNextLoginAnswersTheNewAccount() throws Exception
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);
		DYLoginMgr.regLogout("", 3);
		OperateCenter.getInstance().switchAccount();
		User user = OperateCenter.getInstance().getCurrentAccount();
		assertNull(last(3));

		controller.pause().resume();
		assertEquals("EVENT_LOGOUT_SUCC", last(3).getString("event"));

		DYLoginMgr.login("", 4);
		assertEquals("EVENT_LOGIN_SUCC", last(4).getString("event"));
		JSONObject account = new JSONObject(last(4).getString("par"));
		assertEquals(user.getState(), account.getString("token"));
		assertEquals(user.getUid(), account.getString("name"));
	}
}
