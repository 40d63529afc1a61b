/*
 * Packet 18 describing a zone: a leading noData flag, then, only when it is false, text fields,
 * two ints, a shape sent as a type string plus a counted list of integer latitude/longitude pairs,
 * and finally a visibility flag and three more strings. readFrom builds a Polygon only when the
 * type is "POLYGON"; any other type leaves shape untouched, but its points are still consumed so
 * the fields after them stay aligned.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZoneMessage extends Message implements Packet {

  public boolean noData;
  public String label;
  public String description;
  public int radius;
  public int zoom;
  public com.landarel.geo.shape.Region shape;
  public boolean visible;
  public String owner;
  public String url;
  public String code;

  @Override
  public byte getId() {
    return 18;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    // When noData is true, nothing else follows and every other field keeps its previous value.
    noData = in.readBoolean();
    if (!noData) {
      label = readString(in);
      description = readString(in);
      radius = in.readInt();
      zoom = in.readInt();
      String type = readString(in);
      int cnt = in.readInt();
      // A negative count is rejected as corrupt input; zero is allowed and gives an empty point
      // array.
      if (cnt < 0) {
        throw new IOException("Invalid point count: " + cnt);
      }
      List<com.landarel.geo2.GeoPoint> pointList = new ArrayList<com.landarel.geo2.GeoPoint>();
      for (int i=0; i<cnt; i++) {
        // Each point is two ints in latitude-then-longitude order, matching the getLatitudeE6 and
        // getLongitudeE6 pair the writer emits.
        int lat = in.readInt();
        int lng = in.readInt();
        pointList.add(new com.landarel.geo2.GeoPoint(lat, lng));
      }
      com.landarel.geo2.GeoPoint[] points = pointList.toArray(new com.landarel.geo2.GeoPoint[pointList.size()]);
      if (type.equals("POLYGON")) {
        shape = new com.landarel.geo.shape.Polygon(points);
      }
      visible = in.readBoolean();
      owner = readString(in);
      url = readString(in);
      code = readString(in);
    }
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeBoolean(noData);
    if (!noData) {
      writeString(out, label);
      writeString(out, description);
      out.writeInt(radius);
      out.writeInt(zoom);
      // The reader always reads a type and builds a shape only for "POLYGON"; no shape has no points.
      if (shape instanceof com.landarel.geo.shape.Polygon) {
        writeString(out, "POLYGON");
      } else {
        writeString(out, shape == null ? "NONE" : "RECTANGLE");
      }
      // For a non-null shape, getPoints supplies the pairs; the count is written first so the
      // reader knows how many pairs to consume.
      com.landarel.geo2.GeoPoint[] points = shape == null ? new com.landarel.geo2.GeoPoint[0] : shape.getPoints();
      out.writeInt(points.length);
      for (com.landarel.geo2.GeoPoint gp: points) {
        out.writeInt(gp.getLatitudeE6());
        out.writeInt(gp.getLongitudeE6());
      }
      out.writeBoolean(visible);
      writeString(out, owner);
      writeString(out, url);
      writeString(out, code);
    }
  }

}
