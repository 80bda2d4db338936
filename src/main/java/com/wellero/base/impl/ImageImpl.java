package com.wellero.base.impl;

import com.wellero.base.model.Movie;

/**
 * The image show method, used to display single image to grid widget,
 * obtain the original image and medium image, the original image is used in the main show window, medium image is used in the grid view to improve the running speed of the preview page.
 */

public interface ImageImpl {

  /**
   * Usually means the medium image that is used in grid view
   */
  String getMediumUrl();

  /**
   * Usually means the origin image that is used to show in the main window
   */
  String getImageUrl();

  /**
   * Usually means the origin images that is used to show in the main window
   */
  ImageImpl[] relativeImages();

  boolean active();

  int getId();

  Movie getMovie();
}
