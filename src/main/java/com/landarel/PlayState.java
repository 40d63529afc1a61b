/*
 * Lists three play phases: none, preparing and running.
 */
package com.landarel;

enum PlayState {
	NONE, PREPARE, RUNNING
}
