/*
 * A Guice module whose configure is empty, so it binds nothing.
 */
package com.cs.supers.wallpaper.module;

import com.google.inject.AbstractModule;

public class LoginUserModule extends AbstractModule {

	@Override
	protected void configure() {

	}
}
