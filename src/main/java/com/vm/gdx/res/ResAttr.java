/*
 * Empty holder class for attribute resource identifiers.
 */
package com.vm.gdx.res;

public final class ResAttr {	
}
