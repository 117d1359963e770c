/*
 * Holds an HTML page template whose placeholders set body colour, text alignment, flex alignment,
 * font family, font size and the shown text, with bundled asset fonts declared up front.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

/**
 * Placeholders fill in this order: %s colour, %s text-align, %s align-items, %s font family, %d
 * pixel size and %s content; %% yields a literal percent sign, so formatting with a size of 16
 * gives font-size: 16px and width: 100%, and the size argument must be an integer.
 */
private val html = """<html>
<style>
 @font-face {
    font-family: 'KoPubWorld_Batang_Pro_Light';
    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Light.otf');
 }
  
 @font-face {
    font-family : 'KoPubWorld_Batang_Pro_Bold' ;
    src: url('file:///android_asset/fonts/batang/KoPubWorld_Batang_Pro_Bold.otf');
 }
  
 @font-face {
   font-family: 'MaruBuri-Bold';
   src: url('file:///android_asset/fonts/maru/MaruBuri-Bold.otf');
 }
  
 @font-face {
   font-family: 'Katuri';
   src: url('file:///android_asset/fonts/katuri/Katuri.otf');
 }
  
 @font-face {
   font-family : 'KoPubWorld_Dotum_Pro_Light';
   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Light.otf');
 }
  
 @font-face {
   font-family : 'KoPubWorld_Dotum_Pro_Bold';
   src: url('file:///android_asset/fonts/dotum/KoPubWorld_Dotum_Pro_Bold.otf');
 }

 @font-face {
   font-family : 'LINESeedKR-Bd';
   src: url('file:///android_asset/fonts/line/LINESeedKR-Bd.otf');
 }
  
 body {
   color : %s;
   text-align : %s;
   align-items : %s;
   font-family: '%s', sans-serif !important;
   margin: 0px; 
   padding: 0px;
   display: flex;
 }
                   
 .overflowText{
   width: 100%%;
   height : auto;
   line-height: 155%%;
   margin: 0px;
   padding: 0px;
   font-size: %dpx;
   word-break: break-all;
   overflow: hidden;
   white-space: pre-wrap;
   text-overflow: clip;
 }
  
</style>
<body>
    <div class='overflowText'>%s</div>
</body>
</html>"""
