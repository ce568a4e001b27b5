/*
 * Checks the login manager against OperateCenter. Init answers at once, login reports the
 * signed-in account's token and name or a failure, and a sign-out or account switch reaches the
 * listener given to regLogout.
 */
package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends ScriptTestBase {

	// EVENT_LOGIN_SUCC with the token and name of user
	private static void assertLoggedIn(JSONObject call, User user) throws Exception
	{
		assertEquals("EVENT_LOGIN_SUCC", call.getString("event"));
		JSONObject account = new JSONObject(call.getString("par"));
		// The token is the account's state and the name is its uid.
		assertEquals(user.getState(), account.getString("token"));
		assertEquals(user.getUid(), account.getString("name"));
	}

	@Test
	public void initSucceedsAndAgainAtOnceWithTheKeptConfig() throws Exception
	{
		DYLoginMgr.init("", 1);
		// A second init answers EVENT_INIT_SUCC to its own listener, just as the first does.
		DYLoginMgr.init("", 2);

		assertEquals("EVENT_INIT_SUCC", last(1).getString("event"));
		assertEquals("EVENT_INIT_SUCC", last(2).getString("event"));
	}

	@Test
	public void loginAnswersTheSignedInAccountOrTheFailure() throws Exception
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);

		assertLoggedIn(last(2), OperateCenter.getInstance().getCurrentAccount());

		// failNextLogin affects only the next login, so listener 3 gets EVENT_LOGIN_FAIL.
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
		// The logout event goes to listener 3 from regLogout, and OperateCenter no longer has an
		// account.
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
		// The switch creates a new account at once, but nothing reaches listener 3 yet.
		OperateCenter.getInstance().switchAccount();
		User user = OperateCenter.getInstance().getCurrentAccount();
		assertNull(last(3));

		// Only after BelbeVo.onResume reaches the login handler does listener 3 get
		// EVENT_LOGOUT_SUCC.
		controller.pause().resume();
		assertEquals("EVENT_LOGOUT_SUCC", last(3).getString("event"));

		// The next login reports the account that was switched to, captured above.
		DYLoginMgr.login("", 4);
		assertLoggedIn(last(4), user);
	}
}
