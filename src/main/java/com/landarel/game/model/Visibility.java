package com.landarel.game.model;

/**
 * Who can see the event?
 *
 */
public enum Visibility {
  /**
   * GameEvent sends this through Message.writeEnum, so both ends need matching constants.
   */
  PUBLIC, VISIBLE_WITH_CODE, VISIBLE_FOR_USER
}
