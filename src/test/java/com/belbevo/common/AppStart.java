package com.belbevo.common;

import org.junit.Test;

// The app's start: BelbeVo launched as Android does, then the game script's first calls.
// Run with: mvn -B test -Dtest=AppStart -Drobolectric.logging=stdout
public class AppStart extends ScriptTestBase {

	@Test
	public void start()
	{
		DYLoginMgr.init("", 1);
		DYLoginMgr.login("", 2);
	}
}
