/*
 * Declares an empty final class with no members or behavior.
 */
package com.vm.mechanica;

public final class MechanicaStub {}
