/*
 * Toggles the vehicle's remote air-conditioning between cold and hot modes, keeping the shared
 * on/off, loading and temperature state in Constans in step with each request. A public action
 * sets its mode's loading flag and sends a request through a single GMNetControlImp instance. The
 * matching finisher runs from that request's callback. It clears the loading flag and applies the
 * state change only after a successful reply.
 */
package com.nordarex.module_truck.utils

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.control.GMNetControlImp
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

object AcHotColdCtrl {

   private var AcControl = GMNetControlImp()

   /**
    * Completes a cold request: the loading flag is always cleared, but the open flag and
    * temperature change only when success is true.
    */
   private fun coldFinally(success: Boolean){
      Constans.cold_loading = false
      success.apply {
         if (this){
            // Flipping here rather than in ac_cold_action means a failed request leaves cold_open
            // unchanged, so the next tap sends the same direction again.
            Constans.cold_open = !Constans.cold_open
            if (Constans.cold_open){
               // Cold and hot are kept mutually exclusive: opening one clears the other's open
               // flag.
               Constans.hot_open = false
               AcHelper.startTimer()
               // first() throws NoSuchElementException if tboxRmtAcTempReq is empty.
               Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.first().toDouble()
            }else{
               AcHelper.cancelJob()
               Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
         }
      }
   }

   private fun hotFinally(success: Boolean){
      Constans.hot_loading = false
      success.apply {
         if (this){
            Constans.hot_open = !Constans.hot_open
            if (Constans.hot_open){
               Constans.cold_open = false
               AcHelper.startTimer()
               // Hot mode takes the largest configured request temperature, whereas cold mode
               // takes the list's first entry.
               Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempReq.max()
            }else{
               AcHelper.cancelJob()
               Constans.ac_temperature = ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            }
         }
      }
   }

   fun ac_cold_action() {
      // The busy check is skipped while a Bluetooth connection is in progress, so a request can
      // still be sent then.
      if (Constans.isControlLoading && !BleKeyConstans.bleConnecting){
         ToastHelper.show(Constans.controlLoadingTip)
         return
      }
      Constans.cold_loading = true
      // The current state picks the direction: an open mode sends false with 1, and a closed one
      // sends true with 4.
      if (Constans.cold_open){
         AcControl.ctlAcHotCold_low_config(false, 1) { coldFinally(it) };
      }else{
         AcControl.ctlAcHotCold_low_config(true, 4) { coldFinally(it) };
      }
   }

   fun ac_hot_action(){
      if (Constans.isControlLoading && !BleKeyConstans.bleConnecting){
         ToastHelper.show(Constans.controlLoadingTip)
         return
      }
      Constans.hot_loading = true
      if (Constans.hot_open){
         AcControl.ctlAcHotCold_low_config(false, 1){ hotFinally(it) };
      }else{
         AcControl.ctlAcHotCold_low_config(true, 8){ hotFinally(it) };
      }
   }
}
