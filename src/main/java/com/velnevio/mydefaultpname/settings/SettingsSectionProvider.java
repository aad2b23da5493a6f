package com.velnevio.mydefaultpname.settings;

import com.velnevio.mydefaultpname.SettingsItem;
import com.velnevio.mydefaultpname.recycler.Section;

import java.util.ArrayList;
import java.util.List;

/** A section header (the row's title) before each run of settings rows with the same title. */
public final class SettingsSectionProvider {

	private final List<SettingsItem> items;

	public SettingsSectionProvider(List<SettingsItem> items) {
		this.items = items;
	}

	public List<Section> buildSections() {
		List<Section> sections = new ArrayList<Section>();
		for (int i = 0; i < items.size(); i++) {
			// Compares only neighbouring rows, so a title that comes back later starts a new
			// section: titles A, A, B, A give sections at 0, 2 and 3. A null title throws.
			if (i == 0 || !items.get(i).title.equals(items.get(i - 1).title)) {
				sections.add(new Section(i, items.get(i).title));
			}
		}
		return sections;
	}
}
