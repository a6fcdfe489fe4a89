/*
 * Declares a package-private interface that has no methods.
 */
package com.vm.mechanica;

interface MechanicaCallback {
}
