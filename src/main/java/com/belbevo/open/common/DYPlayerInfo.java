/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.belbevo.open.common;

public class DYPlayerInfo {
}
