package com.velnevio.mydefaultpname.tiles;

/** The cell of an ad: its image, whose taps are counted with the tile's. */
final class AdViewFactory extends ImageTileViewFactory {

	/**
	 * Makes the same cell as any image tile.
	 */
	AdViewFactory(AdTile tile) {
		super(tile);
	}
}
