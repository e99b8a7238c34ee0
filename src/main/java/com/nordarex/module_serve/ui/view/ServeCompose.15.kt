package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

@Composable
@Preview
fun chooseRouteNoData(@DrawableRes id: Int = R.mipmap.ic_no_record,str:String=""){
    Box(modifier = Modifier.fillMaxSize(),Alignment.TopCenter){
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            SpacerH(72)
            ImageCompose(id,modifier = Modifier.size(200.dp,180.dp))
            SpacerH(12)
            DwText(str,color = cl_041825,fontSize = 14.sp)
            // This hint line always shows, whatever str holds.
            DwText("您可以前往车队管理平台创建",color = cl_041825,fontSize = 14.sp)
        }
    }
}

@Composable
fun commonDivider(){
    SpacerW(3)
    Box(modifier= Modifier
        .size(0.5.dp, 21.dp)
        .background(color = cl_626263))
    SpacerW(3)
}

private fun getBottomIconId(index:Int):Int{
    // Only 1 and 2 have their own icons; 0, negative values and 3 or more all fall back to the
    // rank-3 icon.
    return when(index){
        1 -> R.mipmap.iv_rank_1
        2 -> R.mipmap.iv_rank_2
        else -> R.mipmap.iv_rank_3
    }
}


private fun getFollowStatusImageId(row:PowerConsumeRankingItemEntity.Row):Int{
    // Selection index 0 reads the all-vehicles status map; every other index reads the follow map.
    return if (Constans.powerConsumeRankingSelectIndex == 0){
        // A vin absent from the map gives null, and "== true" treats that as not followed, so it
        // shows ic_no_follow.
        if (Constans.powerConsumeRankingItemStatusForAll[row.vin] == true){
            R.mipmap.ic_follow
        }else {
            R.mipmap.ic_no_follow
        }
    }else {
        if (Constans.powerConsumeRankingItemStatusForFollow[row.vin] == true){
            R.mipmap.ic_follow
        }else {
            R.mipmap.ic_no_follow
        }
    }
}
