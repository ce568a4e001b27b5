/*
 * Checks the real-name age answers after init and sign-in: showAuth and checkAuth each answer
 * their listener with SUCC and a par holding isAdult and age. verifyNext sets the next
 * verification result; without it the window counts as closed.
 */
package com.belbevo.common;

import static org.junit.Assert.assertEquals;

import cn.m4399.operate.OperateCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AuthTest extends ScriptTestBase {

	@Before
	public void signIn()
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);
	}

	private static void assertAge(JSONObject call, int isAdult, int age) throws Exception
	{
		assertEquals("SUCC", call.getString("event"));
		JSONObject result = new JSONObject(call.getString("par"));
		assertEquals(isAdult, result.getInt("isAdult"));
		assertEquals(age, result.getInt("age"));
	}

	@Test
	public void showAuthAnswersTheVerifiedAge() throws Exception
	{
		// State 2 comes back as a minor aged 17.
		OperateCenter.getInstance().verifyNext(2);
		DYLoginMgr.showAuth("", 3);

		assertAge(last(3), 0, 17);
	}

	@Test
	public void checkAuthAnswersTheCurrentAccountsAge() throws Exception
	{
		// State 3 is stored on the account by showAuth, so checkAuth later reads it as an adult
		// aged 18.
		OperateCenter.getInstance().verifyNext(3);
		DYLoginMgr.showAuth("", 3);
		DYLoginMgr.checkAuth("", 4);

		assertAge(last(4), 1, 18);
	}

	@Test
	public void anUnverifiedAccountOrAClosedWindowGivesNoAge() throws Exception
	{
		DYLoginMgr.checkAuth("", 3);
		DYLoginMgr.showAuth("", 4);

		// An unverified account and a closed window both still answer SUCC, with isAdult -1 and
		// age 0.
		assertAge(last(3), -1, 0);
		assertAge(last(4), -1, 0);
	}
}
