/* Page script of the html pages: loads the images and opens a tapped image in the image viewer (img:// links). */
$(function() {
  $("img").lazyload().each(function() {
    this.onclick = function() { location.href = "img://" + encodeURIComponent(this.src); };
  });
});
