package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenter;

import com.belbevo.open.m4399.DYLoginHandlerM4399;

import org.junit.Test;

// the other version's login handler: its own class, since it takes the SDK's one instance over
public class LoginM4399Test extends ScriptTestBase {

	@Test
	public void initSucceedsOnlyWhenTheSdkHasFinished() throws Exception
	{
		OperateCenter.getInstance().holdInit();
		DYLoginHandlerM4399.getInstance().init("", 1);
		assertNull(last(1));

		OperateCenter.getInstance().finishInit();
		assertEquals("EVENT_INIT_SUCC", last(1).getString("event"));
	}
}
