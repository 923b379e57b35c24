/*
 * Declares interface c_2 in package p1, with no members.
 */
package p1

interface c_2
