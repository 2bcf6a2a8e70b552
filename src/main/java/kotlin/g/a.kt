/*
 * Declares a memberless interface, so implementing it requires no methods.
 */
package kotlin.g

@kotlin.a
interface a
