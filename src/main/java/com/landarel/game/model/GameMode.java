package com.landarel.game.model;

/**
 * Game modes.
 *
 */
public enum GameMode {
  /**
   * GameConfig sends this through Message.writeEnum, so both ends need matching constants.
   */
  TDM, FI, GM, LIVES
}
