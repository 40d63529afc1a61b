/*
 * Message whose getId returns 7, carrying a name, six int stats, a Zone, two GameConfig values, a
 * PowerUp enum, two more ints and two strings. readFrom and writeTo list the same fields in the
 * same order, so adding or moving a field means changing both methods at the same position.
 */
package com.landarel.game;

import com.landarel.game.model.GameConfig;
import com.landarel.game.model.PowerUp;
import com.landarel.game.model.Zone;
import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerStateMessage extends Message
implements Packet {
	public byte getId() {
		return 7;
	}
	public String name;
	public int level;
	public int hp;
	public int maxHp;
	public int mana;
	public int strength;
	public int agility;
	public Zone weapon;
	public GameConfig helmet;
	public GameConfig armor;
	public PowerUp bag;
	public int gold;
	public int rank;
	public String guild;
	public String title;

	public void readFrom(DataInputStream in)
	throws IOException {
		name = readString(in);
		level = in.readInt();
		hp = in.readInt();
		maxHp = in.readInt();
		mana = in.readInt();
		strength = in.readInt();
		agility = in.readInt();
		// The Zone and GameConfig fields go through their classes' static helpers, which receive
		// this message, and the bag goes through the enum helpers with PowerUp.class.
		weapon = Zone.readZone(in,this);
		helmet = GameConfig.readConfig(in,this);
		armor = GameConfig.readConfig(in,this);
		// The cast matches the class passed to readEnum.
		bag = (PowerUp) readEnum(in, PowerUp.class);
		gold = in.readInt();
		rank = in.readInt();
		guild = readString(in);
		title = readString(in);
	}

	public void writeTo(DataOutputStream out)
	throws IOException {
		writeString(out, name);
		out.writeInt(level);
		out.writeInt(hp);
		out.writeInt(maxHp);
		out.writeInt(mana);
		out.writeInt(strength);
		out.writeInt(agility);
		Zone.writeZone(weapon, out,this);
		GameConfig.writeConfig(helmet, out,this);
		GameConfig.writeConfig(armor, out,this);
		writeEnum(out, bag);
		out.writeInt(gold);
		out.writeInt(rank);
		writeString(out, guild);
		writeString(out, title);
	}
}
