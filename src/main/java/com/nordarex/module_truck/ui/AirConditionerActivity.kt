/*
 * A Compose screen for a vehicle's air conditioner, made of a power switch, a set-temperature row
 * with decrease and increase buttons, and a grid of feature tiles. Every on-screen value is read
 * from AirConditionerStatus while it is composed. The switch and the two temperature buttons send
 * commands through mViewModel. getVehicleState is called from onResume and from each CarStatusPush
 * event, so the status is fetched again when the screen returns to the foreground and whenever the
 * car reports a change. initView sets the Compose content and starts observing
 * NetControlImp.showWakeTBoxDialog.
 */
package com.nordarex.module_truck.ui

import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.iwall.helper.control.NetControlImp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.event.CarStatusPush
import com.nordarex.lib_common.ui.compose.AnimLoading
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_1E90FF
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_CFD8DB
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_truck.R
import com.nordarex.module_truck.viewmodel.AirConditionerAndChairVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 智能化空调
 */
class AirConditionerActivity : MVVMComposeActivity<AirConditionerAndChairVM>() {

    /**
     * This is a field of the activity, not Compose state, so it lasts across recompositions and is
     * consumed by the first selection callback of the temperature scroll view.
     */
    var isFirst = true

    /**
     * Root layout: the title page's back action finishes the activity, and its body stacks the
     * temperature card above the feature card.
     */
    @Preview
    @Composable
    fun AirConditionerLayout() {
        CommonTitlePage(title = "空调设置", backClick = { finish() }) {
            // Both cards get only vertical links here, so their width comes from the fillMaxWidth
            // inside each card. The temperature card sits 16dp below the top of the layout and the
            // feature card 6dp below the temperature card.
            ConstraintLayout {
                val (slideCard, featuresCard) = createRefs()
                //空调状态
                ACSlideTemperatureCard(
                    modifier = Modifier.constrainAs(slideCard) {
                        top.linkTo(parent.top, 16.dp)
                    }
                )
                //空调功能
                ACFeaturesCard(
                    modifier = Modifier
                        .constrainAs(featuresCard) {
                            // The 16dp horizontal padding is applied outside the card, so the
                            // feature card's grey background is inset by 16dp on each side. The
                            // temperature card gets the same inset from the padding placed before
                            // its clip and background.
                            top.linkTo(slideCard.bottom, 6.dp)
                        }
                        .padding(horizontal = 16.dp)
                )
            }
            SpacerH(25)
        }
    }

    /**
     * Card for power and set temperature. The 133dp-high grey rounded panel is inset 16dp from
     * each side, because padding comes before clip and background in the modifier chain.
     */
    @Preview
    @Composable
    fun ACSlideTemperatureCard(
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(133.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8)
            ) {
                // Six references are destructured here; the seventh, for the degree sign, is
                // created inline with createRef() inside its constrainAs call.
                val (
                    textIntro, switchButton,
                    viewCurTemperature,
                    tvTemperature, btnReduceTemp, btnIncreaseTemp
                ) = createRefs()

                //温度介绍
                Text(text = "当前空调设定温度",
                    fontSize = 14.sp,
                    color = cl_31424E,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.constrainAs(textIntro) {
                        // With a top and a bottom link, the label is centred between 20dp below
                        // the parent top and the switch's bottom edge. Because the switch is also
                        // pinned 20dp from the top, the label lines up vertically with the switch.
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 20.dp)
                        bottom.linkTo(switchButton.bottom)
                    }
                )

                // remember is keyed on isEnable, so a later change to AirConditionerStatus resets
                // the switch to the reported state; the callback below moves it on a tap.
                var checked by remember(AirConditionerStatus.isOpenStatus.isEnable) {
                    AirConditionerStatus.isOpenStatus.isEnable.let {
                        mutableStateOf(it)
                    }
                }
                // Every onCheckedChange, including the first after the activity starts, updates
                // checked and sends the command to the view model.
                Switch(
                    checked, onCheckedChange = {
                        if (it) {
                            //开
                            checked = true
                            // checked is set before the command goes out, so the switch moves at
                            // once on a tap. It returns to the reported value only when
                            // AirConditionerStatus.isOpenStatus.isEnable changes and the remember
                            // key discards this local state.
                            mViewModel.sendAirConditioningOpen(true)
                        } else {
                            //关
                            checked = false
                            mViewModel.sendAirConditioningOpen(false)
                        }

                    }, colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary,
                        checkedTrackColor = Color.LightGray
                    ),
                    modifier = Modifier
                        .width(30.dp)
                        .height(20.dp)
                        .constrainAs(switchButton) {
                            // The switch is pinned to the top-right corner, 16dp from the end and
                            // 20dp from the top. Its 30×20dp size is set before constrainAs in the
                            // modifier chain.
                            end.linkTo(parent.end, 16.dp)
                            top.linkTo(parent.top, 20.dp)
                        },
                    enabled = true
                )

                // This white rounded box holds temperatureStatus.name. It anchors the temperature
                // row 20dp below the label, and the value and the degree sign are placed after it
                // in reading order.
                Box(
                    modifier = Modifier.constrainAs(viewCurTemperature) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(textIntro.bottom, 20.dp)
                    }
                ) {
                    Text(
                        AirConditionerStatus.temperatureStatus.name,
                        fontSize = 14.sp,
                        color = cl_CFD8DB,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 2.dp)
                            .clip(shape = RoundedCornerShape(4.dp))
                            .background(Color.White)
                    )
                }

                // The degree sign is declared before tvTemperature but links to tvTemperature's
                // end. ConstraintLayout resolves references regardless of declaration order, so
                // the row reads name box, value, then ℃.
                Text("℃",
                    fontSize = 14.sp,
                    color = cl_1E90FF,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(createRef()) {
                        start.linkTo(tvTemperature.end)
                        top.linkTo(viewCurTemperature.top)
                        bottom.linkTo(viewCurTemperature.bottom)
                    }

                )

                // The set temperature is shown as the string in temperatureStatus.temperature, in
                // the accent colour, on one line.
                Text(
                    AirConditionerStatus.temperatureStatus.temperature,
                    fontSize = 14.sp,
                    color = cl_1E90FF,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(tvTemperature) {
                        // The value starts where the name box ends and is centred vertically on
                        // that box through its top and bottom links.
                        start.linkTo(viewCurTemperature.end)
                        top.linkTo(viewCurTemperature.top)
                        bottom.linkTo(viewCurTemperature.bottom)
                    }
                )


                // Decrease button: a white-tinted 90×40dp image with no ripple, because indication
                // is null. A tap calls sendAirConditionerTemperatureReduce(true).
                Image(
                    painter = painterResource(id = R.mipmap.ic_air_temperature_reduce),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color.White),
                    modifier = Modifier
                        .size(width = 90.dp, height = 40.dp)
                        .clickable(interactionSource = remember {
                            // Each button remembers its own interaction source, so the source
                            // survives recomposition and the two buttons do not share press state.
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            mViewModel.sendAirConditionerTemperatureReduce(true)
                        })
                        .constrainAs(btnReduceTemp) {
                            // The button's end touches the increase button's start, and both tops
                            // are aligned. Because the two buttons are the same size, the pair
                            // forms one 180dp-wide control.
                            end.linkTo(btnIncreaseTemp.start)
                            top.linkTo(btnIncreaseTemp.top)
                        }
                )

                // The increase button reuses the decrease image turned 180 degrees, and a tap
                // calls sendAirConditionerTemperatureReduce(false). The half turn is about the
                // centre of the 90×40dp box, so its layout bounds and tap area stay where they
                // are.
                Image(
                    painter = painterResource(id = R.mipmap.ic_air_temperature_reduce),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color.White),
                    modifier = Modifier
                        .rotate(180f)
                        .size(width = 90.dp, height = 40.dp)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            mViewModel.sendAirConditionerTemperatureReduce(false)
                        })
                        .constrainAs(btnIncreaseTemp) {
                            // This button anchors the pair: it is pinned to the right edge and
                            // centred on the temperature row, and the decrease button hangs off its
                            // start.
                            end.linkTo(parent.end, margin = 16.dp)
                            top.linkTo(viewCurTemperature.top)
                            bottom.linkTo(viewCurTemperature.bottom)
                        }
                )


            }
        }
    }


    /** 空调内置功能 [10个开关] */
    @Preview
    @Composable
    fun ACFeaturesCard(
        modifier: Modifier = Modifier
    ) {
        // Card of ten feature tiles on a grey rounded background. The background is drawn before
        // the 24dp vertical padding, so the padding lies inside the coloured area.
        Box(
            modifier = modifier
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(cl_F5F7F8, RoundedCornerShape(16.dp))
                    .padding(vertical = 24.dp)
            ) {
                // The ten references make four rows: three chained tiles, three chained tiles, one
                // centred tile and three chained tiles.
                val (flMix, flCustom, flRefrigeration,
                    flHeating, flFrost, flDecoFog,
                    flAir, flQuickHeat, flClearAir, flAirDir
                ) = createRefs()

                // The first row holds Mix, Custom and Refrigeration. Each tile takes its loading
                // flag, selected flag and label from the matching entry in
                // AirConditionerStatus.isOpenConfig.
                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isOpenMix.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isOpenMix.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isOpenMix.actionName,
                    modifier = Modifier.constrainAs(flMix) {
                        start.linkTo(parent.start, 6.dp)
                        top.linkTo(parent.top)
                    }
                )

                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isOpenCustom.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isOpenCustom.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isOpenCustom.actionName,
                    modifier = Modifier.constrainAs(flCustom) {
                        // Tiles in this row share the top of flMix. The packed chain created below
                        // places the three tiles as one group centred across the card.
                        start.linkTo(flMix.end, 6.dp)
                        top.linkTo(flMix.top)
                    })

                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isOpenRefrigeration.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isOpenRefrigeration.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isOpenRefrigeration.actionName,
                    modifier = Modifier.constrainAs(flRefrigeration) {
                        start.linkTo(flCustom.end, 7.dp)
                        end.linkTo(parent.end, 6.dp)
                        top.linkTo(flCustom.top)
                    })

                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isOpenHeating.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isOpenHeating.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isOpenHeating.actionName,
                    modifier = Modifier.constrainAs(flHeating) {
                        // The second row starts 12dp below flMix and holds Heating, the FogAir
                        // tile and Defrost. It is laid out as a group by the second chain.
                        start.linkTo(parent.start, 6.dp)
                        end.linkTo(parent.end, 6.dp)
                        top.linkTo(flMix.bottom, 12.dp)
                    })

                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isOpenFogAir.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isOpenFogAir.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isOpenFogAir.actionName,
                    modifier = Modifier.constrainAs(flDecoFog) {
                        // The FogAir tile is bound to the flDecoFog reference, and the third chain
                        // member, flFrost, shows the isDefrost entry.
                        start.linkTo(flHeating.end)
                        top.linkTo(flHeating.top)
                    })


                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isDefrost.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isDefrost.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isDefrost.actionName,
                    icon = R.mipmap.ic_air_defrost,
                    modifier = Modifier.constrainAs(flFrost) {
                        start.linkTo(flDecoFog.end)
                        end.linkTo(parent.end)
                        top.linkTo(flDecoFog.top)
                    })


                // The blow-air tile passes loading = false directly, so it can never show the
                // spinner, whatever the status holds. The clear-air and air-direction tiles below
                // do the same.
                ACFeaturesItem(
                    loading = false,
                    isOpen = AirConditionerStatus.isOpenConfig.isBlowAir.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isBlowAir.actionName,
                    icon = R.mipmap.ic_air_mouth,
                    openIcon = R.mipmap.ic_air_start,
                    modifier = Modifier.constrainAs(flAir) {
                        // This tile sits alone in the third row, 12dp below Heating. With links to
                        // both parent edges and no chain, it is centred horizontally.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(flHeating.bottom, 12.dp)
                    })


                // Quick heat is the only tile in the last row that takes its loading flag from the
                // status. It opens the fourth row, 12dp below the single blow-air tile.
                ACFeaturesItem(
                    loading = AirConditionerStatus.isOpenConfig.isQuickHeat.isLoading,
                    isOpen = AirConditionerStatus.isOpenConfig.isQuickHeat.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isQuickHeat.actionName,
                    icon = R.mipmap.ic_air_quick_temperature,
                    openIcon = R.mipmap.ic_air_quick_temperature_start,
                    modifier = Modifier.constrainAs(flQuickHeat) {
                        start.linkTo(parent.start)
                        top.linkTo(flAir.bottom, 12.dp)
                    }
                )

                // Clear air is the middle tile of the fourth row. Its horizontal position within
                // the row is set by the third chain, and it shares the row's top link to flAir.
                ACFeaturesItem(
                    loading = false,
                    isOpen = AirConditionerStatus.isOpenConfig.isClearAir.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isClearAir.actionName,
                    icon = R.mipmap.ic_air_clear_air,
                    openIcon = R.mipmap.ic_air_clear_air_start,
                    modifier = Modifier.constrainAs(flClearAir) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(flAir.bottom, 12.dp)
                    })

                // Air direction closes the fourth row. Like the other two tiles in that row, it is
                // linked 12dp below flAir.
                ACFeaturesItem(
                    loading = false,
                    isOpen = AirConditionerStatus.isOpenConfig.isAirDirection.isSelect,
                    actionName = AirConditionerStatus.isOpenConfig.isAirDirection.actionName,
                    icon = R.mipmap.ic_air_direction,
                    openIcon = R.mipmap.ic_air_direction_start,
                    modifier = Modifier.constrainAs(flAirDir) {
                        start.linkTo(flDecoFog.end)
                        end.linkTo(parent.end, margin = 6.dp)
                        top.linkTo(flAir.bottom, 12.dp)
                    })


                //每行三个按钮横向排列
                createHorizontalChain(
                    flMix, flCustom, flRefrigeration,
                    chainStyle = ChainStyle.Packed
                )

                // Second-row chain. Packed style puts Heating, FogAir and Defrost side by side and
                // centres the group.
                createHorizontalChain(
                    flHeating, flDecoFog, flFrost,
                    chainStyle = ChainStyle.Packed
                )

                // Fourth-row chain for quick heat, clear air and air direction. The single tile in
                // row three is not chained and is centred by its own parent links.
                createHorizontalChain(
                    flQuickHeat, flClearAir, flAirDir,
                    chainStyle = ChainStyle.Packed
                )
            }
        }
    }

    /**
     * Draws one tile as a 96dp background with a 32dp icon centred on it, and the label below. The
     * when block picks one of three looks: loading first, then open, then closed.
     */
    @Preview
    @Composable
    fun ACFeaturesItem(
        loading: Boolean = false,
        isOpen: Boolean = false,
        @DrawableRes icon: Int = 0,
        @DrawableRes openIcon: Int = 0,
        actionName: String = "",
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                when {
                    // Loading wins over isOpen. A loading tile shows the open-style background
                    // with the spinner and no icon, even if it is also marked open.
                    loading -> {
                        Box(contentAlignment = Alignment.Center) {
                            // The background depends on the label. A tile whose actionName equals
                            // "速热" uses ic_air_but_control_open, and every other tile uses
                            // ic_truck_antion_click_bg. The open branch below repeats the same
                            // choice.
                            ImageCompose(
                                id = if (actionName == "速热") R.mipmap.ic_air_but_control_open else R.mipmap.ic_truck_antion_click_bg,
                                modifier = Modifier.size(96.dp)
                            )
                            // The animated loading image is layered over the 96dp background
                            // inside a centred Box, so both share one centre point.
                            AnimLoading(
                                true,
                                com.nordarex.lib_common.R.mipmap.ic_loading_white,
                                24
                            )
                        }
                    }

                    // An open tile gets the same label-dependent background with openIcon drawn on
                    // top. The enclosing Box's centre alignment stacks the two images.
                    isOpen -> {
                        ImageCompose(
                            id = if (actionName == "速热") R.mipmap.ic_air_but_control_open else R.mipmap.ic_truck_antion_click_bg,
                            modifier = Modifier.size(96.dp)
                        )

                        ImageCompose(
                            id = openIcon, modifier = Modifier.size(32.dp)
                        )
                    }

                    else -> {
                        // A closed, idle tile uses the pressed-item background, with the normal
                        // icon on top.
                        ImageCompose(
                            id = R.mipmap.ic_truck_action_item_press, modifier = Modifier.size(96.dp)
                        )

                        ImageCompose(
                            id = icon, modifier = Modifier.size(32.dp)
                        )
                    }
                }
            }
            // The label appears under the image stack whether the tile is loading, open or closed.
            DwText(actionName,
                cl_31424E,
                fontSize = 14.sp
            )
        }
    }

    /**
     * EventBus delivers CarStatusPush on the main thread, so the view model call below always
     * starts on the UI thread. Each event triggers a full vehicle-state request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarStatus(carStatusPush: CarStatusPush) {
        mViewModel.getVehicleState()
    }

    /**
     * Hook from MVVMComposeActivity. It installs the Compose tree and then starts observing the
     * wake dialog flag.
     */
    override fun initView() {
        setContent {
            AirConditionerLayout()
        }
        // The observer is tied to this activity's lifecycle. Comparing with true turns a null
        // value into false, so AirConditionerWakeTBoxHandler always receives a non-null Boolean.
        NetControlImp.showWakeTBoxDialog.observe(this) { AirConditionerWakeTBoxHandler(it == true) }
    }

    override fun onResume() {
        super.onResume()
        // Requesting vehicle state on every resume means the screen asks for fresh status each
        // time it returns to the foreground, not only when it is first created.
        mViewModel.getVehicleState()
    }
}
