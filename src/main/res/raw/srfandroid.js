// Injected into every page of the older version's web views (SrfAndroid): reports the page's
// properties and image clicks to the app through the "srfandroid" bridge.
(function () {
  var bridge = window.srfandroid;
  if (!bridge || window.__srfandroidInjected) { return; }
  window.__srfandroidInjected = true;
  function report() {
    var root = document.documentElement;
    bridge.onPagePropertiesUpdate(JSON.stringify({
      uuid: window.srfandroidUuid || null,
      isViewportScrollX: root.scrollWidth > window.innerWidth,
      windowScrollX: window.scrollX,
      windowScrollY: window.scrollY,
      url: location.href,
      title: document.title
    }));
  }
  window.addEventListener('scroll', report, { passive: true });
  window.addEventListener('load', report);
  document.addEventListener('click', function (e) {
    if (e.target && e.target.tagName === 'IMG') { bridge.onImageClick(e.target.src); }
  });
  report();
})();
