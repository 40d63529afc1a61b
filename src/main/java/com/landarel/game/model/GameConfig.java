/*
 * Serializes an optional game configuration. writeConfig emits a presence boolean and, when a
 * config is given, its seven fields in a fixed order; readConfig reads them back in that same
 * order. Both methods use the Message only for its enum codec.
 */
package com.landarel.game.model;

import com.net.connection.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Game configuration model.
 *
 */
public class GameConfig {

  public int maxPlayers;
  public GameMode mode;
  public int duration;
  public double ratio;
  public int minPlayers;
  public int timeLimit;
  public boolean allowRespawn;

  public static void writeConfig(GameConfig config, DataOutputStream out, Message msg) throws IOException {
    if (config == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      out.writeInt(config.maxPlayers);
      msg.writeEnum(out, config.mode);
      out.writeInt(config.duration);
      out.writeDouble(config.ratio);
      out.writeInt(config.minPlayers);
      out.writeInt(config.timeLimit);
      out.writeBoolean(config.allowRespawn);
    }
  }

  public static GameConfig readConfig(DataInputStream in, Message msg) throws IOException {
    // Stays null when the presence flag is false, mirroring a null passed to writeConfig.
    GameConfig config = null;
    boolean hasVal = in.readBoolean();
    if (hasVal) {
      config = new GameConfig();
      config.maxPlayers = in.readInt();
      // readEnum is given GameMode.class and its result is cast, so the mode must stay at this
      // position, matching writeEnum in writeConfig.
      config.mode = (GameMode) msg.readEnum(in, GameMode.class);
      config.duration = in.readInt();
      config.ratio = in.readDouble();
      config.minPlayers = in.readInt();
      config.timeLimit = in.readInt();
      config.allowRespawn = in.readBoolean();
    }
    return config;
  }

}
