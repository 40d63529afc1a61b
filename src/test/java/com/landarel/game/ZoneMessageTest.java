/*
 * Checks that ZoneMessage survives writeTo and readFrom through in-memory data streams. Label,
 * visibility, owner and code come back unchanged, while a rectangle shape reads back as null. A
 * zone without a shape still writes and reads its other fields.
 */
package com.landarel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landarel.geo.shape.Rectangle;
import com.landarel.geo2.GeoPoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class ZoneMessageTest {

  /**
   * Reads into a fresh message, so only what writeTo wrote and readFrom read can come back.
   */
  static ZoneMessage roundTrip(ZoneMessage zone) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    zone.writeTo(new DataOutputStream(bytes));
    ZoneMessage read = new ZoneMessage();
    read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    return read;
  }

  @Test
  public void aZoneThatIsNoPolygonOrHasNoShapeReadsBackWhole() throws Exception {
    ZoneMessage zone = new ZoneMessage();
    zone.label = "Square";
    zone.shape = new Rectangle(new GeoPoint(52370000, 4890000), new GeoPoint(52380000, 4900000));
    zone.visible = true;
    zone.owner = "server";
    zone.code = "Z1";
    ZoneMessage read = roundTrip(zone);
    assertEquals("Square", read.label);
    assertNull(read.shape);
    assertEquals(true, read.visible);
    assertEquals("server", read.owner);
    assertEquals("Z1", read.code);

    // With no shape at all, the owner still reads back.
    zone.shape = null;
    zone.owner = "nobody";
    assertEquals("nobody", roundTrip(zone).owner);
  }
}
