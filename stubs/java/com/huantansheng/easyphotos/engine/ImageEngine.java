// Stand-in for ImageEngine of the EasyPhotos library (com.huantansheng.easyphotos.engine): the
// image loader an album is opened with. The stand-in album is the system's picker, which shows
// its own thumbnails, so the engine is only handed on.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
