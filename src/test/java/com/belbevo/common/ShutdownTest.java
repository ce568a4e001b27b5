/*
 * Checks that destroying BelbeVo through the activity lifecycle reaches the SDK: the account
 * signed in by init and login is gone afterwards.
 */
package com.belbevo.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenter;

import org.junit.Test;

public class ShutdownTest extends ScriptTestBase {

	@Test
	public void destroyingBelbeVoDestroysTheSdk()
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);
		assertNotNull(OperateCenter.getInstance().getCurrentAccount());

		controller.pause().stop().destroy();
		assertNull(OperateCenter.getInstance().getCurrentAccount());
	}
}
