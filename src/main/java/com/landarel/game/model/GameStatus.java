/*
 * Statuses a game event carries; GameEvent sends them through the message enum codec.
 */
package com.landarel.game.model;

/**
 * Game statuses.
 *
 */
public enum GameStatus {
  PLANNED, ACTIVE, CANCELLED, FINISHED_RUNNING_STATS, FINISHED
}
