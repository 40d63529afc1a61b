package com.landarel;

import com.b.a.c;
import com.landarel.f.markers.MapItem;

class AlphaCheckAnimListener extends c {
	final LandaRel app;
	final MapItem target;
	AlphaCheckAnimListener(LandaRel app, MapItem target) {
		this.app = app;
		this.target = target;
	}

	public void a(com.b.a.a_2 animator) {
		// The panel is filled only when this reads 0 for infoFadeView.
		if (com.b.c.a_2.a(app.infoFadeView) == 0) {
			app.populateInfoPanel(target);
		}
	}
}
