/*
 * Runs a Compose form that records one charging session: the vehicle, start and end times, start
 * and end SOC, charged energy, electricity and service fees, and the charging location. Form
 * values live in the shared Constans object. Composables read them while composing, and dialogs,
 * text fields and the map-picker result write them. The view model keeps the two times as epoch
 * seconds, holds the related-info list and makes the requests. initView sets the content and, for
 * the detail-screen entry, first copies the stored record into Constans. The floating button
 * checks every field in a fixed order before calling saveChargingRecord, and onDestroy empties
 * Constans unless the activity is only being recreated.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.isDigitsOnly
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordRelatedInfoEntityItem
import com.nordarex.module_serve.ui.dialog.RecordChargingTimePickerDialog
import com.nordarex.module_serve.ui.dialog.SelectVinDialog
import com.nordarex.module_serve.vm.RecordChargingViewModel
import java.util.concurrent.TimeUnit

/**
 * Form values live in the Constans object rather than in activity fields, so they outlive any
 * single composition until clearStatus runs. The view model supplies the related entries, the
 * epoch-second times used for interval checks and duration, the recommended times sent on submit,
 * and the network calls.
 */
class RecordChargingActivity : MVVMComposeActivity<RecordChargingViewModel>() {
    /**
     * Index of a related-info row. ListItem ticks a row only when the row is selected and its
     * index equals this value. It starts at -1, which no row index can match, so every row's
     * effect shows the unticked icon until something sets it. It is internal rather than private,
     * so other code in the module can write it.
     */
    internal var lastIndex = -1
    /**
     * Whole minutes from start to end, both given in epoch seconds. TimeUnit.convert truncates
     * toward zero: 5430 seconds (1 h 30 min 30 s) gives 90, and 59 seconds gives 0. An end before
     * the start gives a negative count.
     */
    private fun minutesBetween(startSeconds: Long, endSeconds: Long): Long {
        return TimeUnit.MINUTES.convert(endSeconds - startSeconds, TimeUnit.SECONDS)
    }

    /**
     * Back only finishes the activity. The form in Constans is emptied later by onDestroy, not
     * here.
     */
    private fun onBack() {
        finish()
    }

    /**
     * Callback of the place being chosen: ChooseAddressActivity writes the chosen place to
     * Constans.addressChoosedInMap, and block gets it when that screen closes.
     */
    private var addressChosen: (String) -> Unit = {}
    /**
     * This is a property initializer because an activity-result launcher must be registered before
     * the activity reaches STARTED, and registering later throws. The callback ignores the result
     * code and data Intent and always forwards the current Constans.addressChoosedInMap. If the
     * picker closes without a choice, addressChosen therefore receives whatever value was already
     * there.
     */
    private val chooseAddress =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The value is read when the picker returns, not when it was launched, so it is
            // whatever the picker screen left in the field.
            addressChosen(Constans.addressChoosedInMap)
        }

    /**
     * Only one pending callback exists. A second call before the first picker returns replaces
     * block, and the returning result goes to the newer one.
     */
    private fun showSelectAddressFromChargingSmallProcedureDialog(block: (String) -> Unit) {
        addressChosen = block
        chooseAddress.launch(Intent(this, ChooseAddressActivity::class.java))
    }

    /**
     * The drawable of this name.
     */
    @Composable
    private fun String.painter(): Painter =
        painterResource(resources.getIdentifier(this, "drawable", packageName))

    /**
     * Non-composable counterpart of painter, so ListItem can call it inside remember and
     * LaunchedEffect. Each call looks up the identifier by name and decodes the image again;
     * nothing is cached here. Because the lookup goes through getIdentifier, a renamed or missing
     * drawable is not caught at compile time.
     */
    private fun String.bitmap(): ImageBitmap =
        ImageBitmap.imageResource(resources, resources.getIdentifier(this, "drawable", packageName))

    /**
     * Builds the whole UI once with setContent. Then, only for the detail-screen entry, it copies
     * the stored record into Constans and the view model. Both steps run in the same call, before
     * initView returns.
     */
    override fun initView() {
        setContent {
            CommonTitlePage(title = "记录充电", backClick = { onBack() }) {
                // The screen has two layers. ContentLayout fills the box. The second full-size box
                // is drawn over it and pins the submit button to the bottom centre, 20dp above the
                // edge.
                Box(modifier = Modifier.fillMaxSize()) {
                    ContentLayout()// 下层Box
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp, 0.dp, 0.dp, 20.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        FloatingButton()// 上层Box
                    }
                }
            }
        }

        // Edit mode. Constans.recordChargingDetailData must be set before this activity starts
        // with this extra, because every read uses !! and a null record throws
        // NullPointerException. Any other or missing fromWhere leaves Constans as it is, which
        // after an earlier clearStatus means an empty form.
        if (intent.getStringExtra("fromWhere") == "fromRecordChargingDetailActivity") {
            // The vehicle row shows the licence plate and falls back to the VIN when the plate is
            // null or empty, since TextUtils.isEmpty covers both. vinForSubmit is always the VIN,
            // because that is what the capacity request and the save call send.
            if (TextUtils.isEmpty(Constans.recordChargingDetailData!!.licensePlate)) {
                Constans.licensePlateOrVin = Constans.recordChargingDetailData!!.vin
            } else {
                Constans.licensePlateOrVin = Constans.recordChargingDetailData!!.licensePlate
            }
            Constans.vinForSubmit = Constans.recordChargingDetailData!!.vin
            // Filling addressChoosedInMap from the record shows the saved location and satisfies
            // the submit button's location check without a new map pick.
            Constans.addressChoosedInMap = Constans.recordChargingDetailData!!.chargingAddr
            Constans.chargingStartTime = Constans.recordChargingDetailData!!.chargingStartTime
            Constans.chargingEndTime = Constans.recordChargingDetailData!!.chargingEndTime
            // Numeric record fields become text through toString. That text is what the fields
            // show first and what later toFloat calls parse.
            Constans.socStartValue = Constans.recordChargingDetailData!!.chargingStartSoc.toString()
            Constans.socEndValue = Constans.recordChargingDetailData!!.chargingEndSoc.toString()
            Constans.chargingCapacity = Constans.recordChargingDetailData!!.chargingPower.toString()
            Constans.electricityCharge = Constans.recordChargingDetailData!!.eleFee.toString()
            Constans.serviceCharge = Constans.recordChargingDetailData!!.serviceFee.toString()
            // A non-empty id makes the submit send it as a Long instead of null. clearStatus
            // empties it again.
            Constans.id = Constans.recordChargingDetailData!!.id.toString()
            // refCharging is passed unchanged to saveChargingRecord. This is the only place in the
            // class that sets it to 1, and clearStatus returns it to 0.
            Constans.refCharging = 1
            // The pickers and minutesBetween work in epoch seconds, so the stored strings are
            // parsed to milliseconds and divided by 1000; integer division drops any leftover
            // milliseconds. Without these two lines, the picker callbacks would compare against
            // view-model times that do not match the prefilled strings.
            mViewModel.chargingStartTime = TimeUtils.string2Millis(Constans.chargingStartTime) / 1000
            mViewModel.chargingEndTime = TimeUtils.string2Millis(Constans.chargingEndTime) / 1000
        }
    }

    @Composable
    private fun ContentLayout() {
        // Starts true, so the page scrolls before the related list has ever moved. The effect
        // below is its only writer.
        var isScrollEnabled by remember {
            mutableStateOf(true)
        }
        val scrollState = rememberScrollState()
        val listState = rememberLazyListState()
        // Keyed on the remembered listState, so the collector starts once when ContentLayout
        // enters composition and is cancelled when it leaves. snapshotFlow emits only when
        // isScrollInProgress changes, so isScrollEnabled flips once at the start and once at the
        // end of each list scroll or fling.
        LaunchedEffect(key1 = listState) {
            // 内部列表滚动时暂停外层滚动
            snapshotFlow { listState.isScrollInProgress }.collect { isScrollEnabled = !it }
        }
        // Page column. verticalScroll comes before padding in the chain, so the padding sits
        // inside the scrolled content and scrolls with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    state = scrollState, enabled = isScrollEnabled
                )
                .padding(16.dp, 6.dp, 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // First card: the vehicle row and, under it, the related-info list when the view model
            // has entries.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .background(
                        color = cl_F5F7F8
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Empty text shows the placeholder in grey, and a selection shows the value in the
                // dark colour. The same empty test drives both arguments, so they always change
                // together. A tap opens SelectVinDialog with the view model.
                SelectItem(
                    title = "车牌号/VIN",
                    content = if (Constans.licensePlateOrVin.isNotEmpty()) Constans.licensePlateOrVin else "请选择",
                    color = if (Constans.licensePlateOrVin.isNotEmpty()) cl_041825 else cl_939494,
                    click = {
                        SelectVinDialog.show(mViewModel)
                    },
                )
                // A null list renders nothing, not even the animation container. A non-null empty
                // list keeps the AnimatedVisibility in composition but hidden, so it animates in
                // once entries arrive.
                mViewModel.chargingRecordRelatedInfoEntity?.let {
                    AnimatedVisibility(
                        visible = if (it.isNotEmpty()) true else false,
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Divider()
                            SpacerH(15)
                            // Heading and hint for the related list, both indented 16dp to line up
                            // with the rows' text.
                            DwText(
                                text = "可能相关信息",
                                color = cl_041826,
                                fontSize = 15.sp,
                                modifier = Modifier.padding(start = 16.dp),
                            )
                            SpacerH(4)
                            DwText(
                                text = "勾选您认为符合本次充电的信息，系统将自动填写",
                                color = cl_939494,
                                modifier = Modifier.padding(start = 16.dp),
                                fontSize = 12.sp
                            )
                            SpacerH(12)
                            // The fixed 180dp height is required: a LazyColumn inside a vertically
                            // scrolling Column would otherwise get unbounded height, which Compose
                            // rejects with an exception. Its state is listState, watched above to
                            // pause the page scroll.
                            LazyColumn(
                                modifier = Modifier
                                    .height(180.dp)
                                    .fillMaxWidth(),
                                state = listState,
                                userScrollEnabled = true
                            ) {
                                // Reads the list again from the view model, with orEmpty guarding
                                // null. Each index is passed on so ListItem can look up the same
                                // entry's selected flag and compare it with lastIndex.
                                itemsIndexed(items = mViewModel.chargingRecordRelatedInfoEntity.orEmpty()) { index, item ->
                                    ListItem(item = item, index = index)
                                }
                            }
                        }
                    }
                }
            }

            SpacerH(16)

            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .background(
                        color = cl_F5F7F8
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Start-time row. The picker returns epoch seconds: the view model keeps the
                // number and Constans keeps the formatted text.
                SelectItem(
                    title = "开始时间",
                    content = if (Constans.chargingStartTime.isNotEmpty()) Constans.chargingStartTime else "请选择",
                    color = if (Constans.chargingStartTime.isNotEmpty()) cl_041825 else cl_939494,
                    click = {
                        RecordChargingTimePickerDialog.show("充电开始时间") { it, _ ->
                            mViewModel.chargingStartTime = it
                            // Seconds are multiplied by 1000 for millis2String. In the pattern,
                            // .000 is literal text, so every stored time ends in .000 whatever the
                            // milliseconds were.
                            Constans.chargingStartTime =
                                TimeUtils.millis2String(it * 1000, "yyyy-MM-dd HH:mm:ss.000")
                            // A start later than the current end invalidates the end and
                            // everything that depends on the interval: the end text, both SOC
                            // values, the capacity and both fees are emptied. Equal times keep
                            // them. For example, with the end at 10:00, picking a start of 11:00
                            // clears the six fields, so submit stops at the end-time toast. The
                            // view model's chargingEndTime is not changed here.
                            if (mViewModel.chargingStartTime > mViewModel.chargingEndTime) {
                                Constans.chargingEndTime = ""
                                Constans.socStartValue = ""
                                Constans.socEndValue = ""
                                Constans.chargingCapacity = ""
                                Constans.electricityCharge = ""
                                Constans.serviceCharge = ""
                            }
                        }
                    },
                )
                Divider()
                // End-time row. A picked end must be strictly after the current start. An equal or
                // earlier value is dropped without any message, and the old end stays.
                SelectItem(
                    title = "结束时间",
                    content = if (Constans.chargingEndTime.isNotEmpty()) Constans.chargingEndTime else "请选择",
                    color = if (Constans.chargingEndTime.isNotEmpty()) cl_041825 else cl_939494,
                    click = {
                        RecordChargingTimePickerDialog.show("充电结束时间") { it, _ ->
                            if (it > mViewModel.chargingStartTime) {
                                // On an accepted end, the capacity is cleared, a new capacity
                                // request may be sent and both fees are cleared, since all three
                                // depend on the session.
                                mViewModel.chargingEndTime = it
                                Constans.chargingEndTime =
                                    TimeUtils.millis2String(it * 1000, "yyyy-MM-dd HH:mm:ss.000")
                                Constans.chargingCapacity = ""
                                // This is the same test as in the fee card below: a VIN and both
                                // SOC values are present, and the SOC pair differs from the last
                                // pair requested. With an unchanged pair no request goes out, so
                                // the capacity stays empty until it is typed or a later change
                                // fetches it. The SOC text goes through toFloat then toInt, so
                                // "85.5" is sent as 85.
                                if (Constans.vinForSubmit.isNotEmpty() && Constans.socStartValue.isNotEmpty() && Constans.socEndValue.isNotEmpty() && (Constans.socStartValue != socStartValueTemp || Constans.socEndValue != socEndValueTemp)) {
                                    mViewModel.getChargingCapacity(
                                        vin = Constans.vinForSubmit,
                                        chargingStartSoc = Constans.socStartValue.toFloat().toInt(),
                                        chargingEndSoc = Constans.socEndValue.toFloat().toInt(),
                                    )
                                    // Recording the pair right after sending stops the
                                    // composition-time check in the fee card from sending the same
                                    // pair again.
                                    socStartValueTemp = Constans.socStartValue
                                    socEndValueTemp = Constans.socEndValue
                                }
                                Constans.electricityCharge = ""
                                Constans.serviceCharge = ""
                            }
                        }
                    },
                )
                Divider()
                // fillInType selects the Constans field written on focus loss and the input
                // filter; 0 and 1 are the SOC fields.
                FillingItem(title = "开始SOC(%)", content = Constans.socStartValue, fillInType = 0)
                Divider()
                // The end SOC pairs with the start SOC for the capacity request and for the
                // end-above-start check on submit.
                FillingItem(title = "结束SOC(%)", content = Constans.socEndValue, fillInType = 1)
            }
            SpacerH(16)
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .background(
                        color = cl_F5F7F8
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // This runs during composition. Whenever this card recomposes after a SOC field
                // has written a new value on focus loss, the capacity is requested once for the
                // new pair. The stored pair is updated at once, so later recompositions with the
                // same pair send nothing. For example, with 20 and 80 already fetched, changing
                // the end SOC to 90 and leaving the field makes the next recomposition request 20
                // and 90.
                if (Constans.vinForSubmit.isNotEmpty() && Constans.socStartValue.isNotEmpty() && Constans.socEndValue.isNotEmpty() && (Constans.socStartValue != socStartValueTemp || Constans.socEndValue != socEndValueTemp)) {
                    // 从 不填写电耗到填写电耗; socStartValue 值有改变或者 socEndValue 值有改变，获取电耗
                    mViewModel.getChargingCapacity(
                        vin = Constans.vinForSubmit,
                        chargingStartSoc = Constans.socStartValue.toFloat().toInt(),
                        chargingEndSoc = Constans.socEndValue.toFloat().toInt(),
                    )
                    socStartValueTemp = Constans.socStartValue
                    socEndValueTemp = Constans.socEndValue
                }
                // Types 2, 3 and 4 are the capacity, electricity fee and service fee. Each shows
                // its Constans value and writes back to it on focus loss.
                FillingItem(title = "充电量(kWh)", content = Constans.chargingCapacity, fillInType = 2)
                Divider()
                FillingItem(title = "电费(元)", content = Constans.electricityCharge, fillInType = 3)
                Divider()
                FillingItem(title = "服务费(元)", content = Constans.serviceCharge, fillInType = 4)
            }
            SpacerH(16)
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .background(
                        color = cl_F5F7F8
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Location card: the label, the two address lines and the map-picker button.
                SelectAdressItem()
            }
            // Bottom space so the last card can scroll clear of the floating submit button drawn
            // over this page.
            SpacerH(130)
        }
    }

    /**
     * Last SOC pair sent to getChargingCapacity. Both start empty, so the first complete pair
     * always differs and triggers a request. They are plain activity fields, not Constans, so
     * clearStatus leaves them alone and each new activity instance starts with them empty.
     */
    private var socStartValueTemp: String = ""
    private var socEndValueTemp: String = ""

    /**
     * One labelled numeric field bound to a Constans value. Typed text is held locally and written
     * to Constans only when the field loses focus; until then the rest of the screen, including
     * isSubmitOk and the submit checks, sees the old value. fillInType picks the target field, the
     * width and the accepted input.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun FillingItem(
        title: String,
        content: String,
        fillInType: Int // 0，开始SOC; 1，结束SOC; 2，充电量; 3，电费; 4，服务费
    ) {
        // Each row is a fixed 48dp tall, the same as SelectItem, so fields and selectable rows
        // line up within a card.
        val modifierInfo = Modifier
            .fillMaxWidth()
            .height(48.dp)

        // txt below takes this value again whenever it changes (a computed power, a ticked related
        // charge, a value cleared by another field); in between the field shows what is typed.
        var str = content

        // ConstraintLayout with a single reference centred in the parent, so the Row sits
        // vertically centred in the 48dp.
        ConstraintLayout(
            modifier = modifierInfo
        ) {
            val (contentLayout) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentLayout) {
                        centerTo(parent)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SpacerW(16)
                DwText(
                    text = title,
                    color = cl_939494,
                    fontSize = 12F.sp,
                    fontWeight = FontWeight(400)
                )
                SpacerW(12)
                // The key is content, not str. Edits in the field, which only change txt, never
                // restart it; only a different incoming Constans value does.
                var txt by remember(content) { mutableStateOf(str) }
                // Tracks focus of this row's field. Each change re-runs the effect below.
                var isFocused by remember { mutableStateOf(false) }
                val keyboardController = LocalSoftwareKeyboardController.current
                // Runs once on entering composition, with isFocused false, and again on every
                // focus change. On focus loss with non-empty text, it writes the text to the
                // Constans field for fillInType. An empty field writes nothing, so emptying a
                // field leaves the old Constans value in place. The first run with non-empty text
                // writes the content value back unchanged.
                LaunchedEffect(isFocused) {
                    if (!isFocused && txt.isNotEmpty()) {
                        when (fillInType) {
                            0 -> {
                                // SOC text above 100 is stored as empty rather than kept: "100" is
                                // stored and "120" becomes empty. Text such as "99.5" passes,
                                // because toFloat accepts decimals.
                                Constans.socStartValue = if (txt.toFloat() <= 100) txt else ""
                            }

                            1 -> {
                                Constans.socEndValue = if (txt.toFloat() <= 100) txt else ""
                            }

                            2 -> {
                                // The capacity and both fees are stored exactly as typed, with no
                                // range check.
                                Constans.chargingCapacity = txt
                            }

                            3 -> {
                                Constans.electricityCharge = txt
                            }

                            4 -> {
                                Constans.serviceCharge = txt
                            }
                        }
                    } else if (isFocused && fillInType < 3) {
                        // The fees follow from the SOC pair and the capacity, so they are asked anew
                        Constans.electricityCharge = ""
                        Constans.serviceCharge = ""
                    }
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight(),
                ) {
                    // Each type gets its own BasicTextField. The fractions set the field width:
                    // the SOC fields and fees take a quarter of the width the enclosing row
                    // offers, and the capacity takes 45 percent to fit the longer text it accepts.
                    when (fillInType) {
                        0, 1 -> {
                            BasicTextField(
                                value = txt,
                                modifier = Modifier
                                    .fillMaxWidth(0.25f)
                                    .onFocusChanged {
                                        // Focusing a SOC field clears the capacity and both fees
                                        // immediately, because the capacity comes from the SOC
                                        // pair and the fees follow it. The effect above clears
                                        // only the fees.
                                        isFocused = it.isFocused
                                        if (it.isFocused) {
                                            Constans.electricityCharge = ""
                                            Constans.serviceCharge = ""
                                            Constans.chargingCapacity = ""
                                        }
                                    },
                                onValueChange = {
                                    if (it.length <= 3) {
                                        // SOC filter for up to three characters. The new text is
                                        // accepted when it is all digits, including empty, or,
                                        // through the branches below, when it parses as a Float.
                                        // For example, "85", "100", "8.5" and ".5" pass, while
                                        // "1.." does not. A refused edit leaves txt unchanged, and
                                        // because value is txt, the field keeps showing its
                                        // previous text.
                                        if (it.isDigitsOnly()) {
                                            txt = it
                                            str = it
                                        } else if ("." in it) {
                                            if (it.count { it.toString() == "." } == 1) {
                                                if (it.first().toString() == "." && it.length >= 2 && it[1].toString() == ".") {
                                                    if (it.takeLast(2).toFloatOrNull() != null) {
                                                        txt = it
                                                        str = it
                                                    }
                                                } else if (it.last().toString() == "." && it.length >= 2 && it[it.lastIndex - 1].toString() == ".") {
                                                    if (it.take(it.lastIndex).toFloatOrNull() != null) {
                                                        txt = it
                                                        str = it
                                                    }
                                                } else if (".0" in it && it.replace(".0", "").toFloatOrNull() != null) {
                                                    txt = it
                                                    str = it
                                                } else if (it.toFloatOrNull() != null) {
                                                    txt = it
                                                    str = it
                                                }
                                            } else if (it.count { it.toString() == "." } >= 2 && it
                                                    .toFloatOrNull() != null
                                            ) {
                                                txt = it
                                                str = it
                                            }
                                        } else if (".0" in it && it.replace(
                                                ".0",
                                                ""
                                            ).toFloatOrNull() != null
                                        ) {
                                            txt = it
                                            str = it
                                        } else if (it.toFloatOrNull() != null) {
                                            txt = it
                                            str = it
                                        }
                                    } else if (it.count { it.toString() == "." } == 1 && it.first().toString() != "." && it.length == 4) {
                                        // Four characters are considered only with exactly one dot
                                        // that is not first. Such text is refused when it starts
                                        // with 0 and what remains after removing "0." parses. So
                                        // "99.5" passes and "0.25" does not. Anything longer than
                                        // four characters is always refused, so "100.0" cannot be
                                        // typed.
                                        if ("." !in it && it.toFloatOrNull() != null) {
                                            return@BasicTextField
                                        } else if (it.first() == '0' && "0." in it && it.replace(
                                                "0.",
                                                ""
                                            ).toFloatOrNull() != null
                                        ) {
                                            return@BasicTextField
                                        }
                                        txt = it
                                        str = it
                                    }
                                },
                                singleLine = true,
                                decorationBox = @Composable { innerTextField ->
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(0.dp, 0.dp, 16.dp, 0.dp)
                                    ) {
                                        innerTextField()
                                    }
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = { keyboardController?.hide() }
                                ),
                                textStyle = TextStyle(
                                    color = cl_041825,
                                    fontSize = 12F.sp,
                                    fontStyle = FontStyle(R.font.pingfang_heavy),
                                ),
                                cursorBrush = SolidColor(cl_041826),
                            )
                        }

                        2 -> {
                            BasicTextField(
                                value = txt,
                                modifier = Modifier
                                    .fillMaxWidth(0.45f)
                                    .onFocusChanged {
                                        isFocused = it.isFocused
                                        // Focusing the capacity field clears only the fees; the
                                        // capacity itself is what is being edited.
                                        if (it.isFocused) {
                                            Constans.electricityCharge = ""
                                            Constans.serviceCharge = ""
                                        }
                                    },
                                onValueChange = {
                                    if (Constans.chargingCapacity.isNotEmpty() && Constans.chargingCapacity.count { it == '.' } > 1) {
                                        return@BasicTextField
                                    } else {
                                        // The typed text keeps at most two decimals, so "141.0"
                                        // and "123.45" pass and "1.234" does not.
                                        if ("." in it && it.lastIndex - it.indexOf(
                                                "."
                                            ) > 2
                                        ) {
                                            return@BasicTextField
                                        } else if (!txt.contains("-")) {
                                            // Spaces are removed only for the checks. The accepted
                                            // value stored in txt is it, spaces included.
                                            val spacelessText = it.replace(" ", "")
                                            // Up to five characters pass when they are digits or
                                            // parse as a number, for example "123.4" (with at most
                                            // two decimals, above). Six
                                            // characters are considered only with one dot that is
                                            // not first, for example "1234.5".
                                            if (spacelessText.length <= 5) {
                                                // Empty text passes this branch, because
                                                // isDigitsOnly is true for an empty string, so the
                                                // field can be cleared.
                                                if (spacelessText.isDigitsOnly()) {
                                                    txt = it
                                                    str = it
                                                } else if ("." in spacelessText) {
                                                    if (spacelessText.count { it.toString() == "." } == 1) {
                                                        if (spacelessText.first().toString() == "." && spacelessText.length >= 2 && spacelessText[
                                                                1
                                                            ].toString() == "."
                                                        ) {
                                                            if (spacelessText.takeLast(2)
                                                                    .toFloatOrNull() != null
                                                            ) {
                                                                txt = it
                                                                str = it
                                                            }
                                                        } else if (spacelessText.last().toString() == "." && spacelessText.length >= 2 && spacelessText[spacelessText.lastIndex - 1].toString() == ".") {
                                                            if (spacelessText.take(spacelessText.lastIndex)
                                                                    .toFloatOrNull() != null
                                                            ) {
                                                                txt = it
                                                                str = it
                                                            }
                                                        } else if (".0" in spacelessText && spacelessText.replace(".0", "").toFloatOrNull() != null) {
                                                            txt = it
                                                            str = it
                                                        } else if (spacelessText.toFloatOrNull() != null) {
                                                            txt = it
                                                            str = it
                                                        }
                                                    } else if (spacelessText.count { it.toString() == "." } >= 2 && spacelessText
                                                            .toFloatOrNull() != null
                                                    ) {
                                                        txt = it
                                                        str = it
                                                    }
                                                } else if (".0" in spacelessText && spacelessText.replace(
                                                        ".0",
                                                        ""
                                                    ).toFloatOrNull() != null
                                                ) {
                                                    txt = it
                                                    str = it
                                                } else if (spacelessText.toFloatOrNull() != null) {
                                                    txt = it
                                                    str = it
                                                }
                                            } else if (spacelessText.count { it.toString() == "." } == 1 && spacelessText.first()
                                                    .toString() != "." && spacelessText.length == 6
                                            ) {
                                                // Six-character text has already met the two-decimal
                                                // rule above. It is refused when it starts with 0
                                                // and what remains after removing "0." parses. So
                                                // "0000.5" is refused, and "123456" never gets here
                                                // because it has no dot.
                                                if ("." !in spacelessText && spacelessText.toFloatOrNull() != null) {
                                                    return@BasicTextField
                                                } else if (spacelessText.first() == '0' && "0." in spacelessText && spacelessText.replace(
                                                        "0.",
                                                        ""
                                                    ).toFloatOrNull() != null
                                                ) {
                                                    return@BasicTextField
                                                }
                                                txt = it
                                                str = it
                                            }
                                        }
                                    }
                                },
                                singleLine = true,
                                decorationBox = @Composable { innerTextField ->
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(0.dp, 0.dp, 16.dp, 0.dp)
                                    ) {
                                        innerTextField()
                                    }
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = { keyboardController?.hide() }
                                ),
                                textStyle = TextStyle(
                                    color = cl_041825,
                                    fontSize = 12F.sp,
                                    fontStyle = FontStyle(R.font.pingfang_heavy),
                                ),
                                cursorBrush = SolidColor(cl_041826),
                            )
                        }

                        // The fee fields share the capacity filter but use a quarter width and
                        // have no focus side effects beyond tracking focus.
                        3, 4 -> {
                            BasicTextField(
                                value = txt,
                                modifier = Modifier
                                    .fillMaxWidth(0.25f)
                                    .onFocusChanged {
                                        // Focusing a fee field clears nothing. Only the effect
                                        // above writes the fee to Constans, when focus leaves.
                                        isFocused = it.isFocused
                                    },
                                onValueChange = {
                                    val fee = if (fillInType == 3) Constans.electricityCharge else Constans.serviceCharge
                                    if (fee.isNotEmpty() && fee.count { it == '.' } > 1) {
                                        // Same guard as the capacity field, applied to whichever
                                        // stored fee this field edits.
                                        return@BasicTextField
                                    } else {
                                        // At most two decimals, as in the capacity field.
                                        if ("." in it && it.lastIndex - it.indexOf(
                                                "."
                                            ) > 2
                                        ) {
                                            return@BasicTextField
                                        } else if (!txt.contains("-")) {
                                            val spacelessText = it.replace(" ", "")
                                            // The length rules match the capacity field: up to
                                            // five characters, or six with one non-leading dot.
                                            // "12.50" passes, and "123.456" is refused by the
                                            // two-decimal check before this point.
                                            if (spacelessText.length <= 5) {
                                                if (spacelessText.isDigitsOnly()) {
                                                    txt = it
                                                    str = it
                                                } else if ("." in spacelessText) {
                                                    if (spacelessText.count { it.toString() == "." } == 1) {
                                                        if (spacelessText.first().toString() == "." && spacelessText.length >= 2 && spacelessText[
                                                                1
                                                            ].toString() == "."
                                                        ) {
                                                            if (spacelessText.takeLast(2)
                                                                    .toFloatOrNull() != null
                                                            ) {
                                                                txt = it
                                                                str = it
                                                            }
                                                        } else if (spacelessText.last().toString() == "." && spacelessText.length >= 2 && spacelessText[spacelessText.lastIndex - 1].toString() == ".") {
                                                            if (spacelessText.take(spacelessText.lastIndex)
                                                                    .toFloatOrNull() != null
                                                            ) {
                                                                txt = it
                                                                str = it
                                                            }
                                                        } else if (".0" in spacelessText && spacelessText.replace(".0", "").toFloatOrNull() != null) {
                                                            txt = it
                                                            str = it
                                                        } else if (spacelessText.toFloatOrNull() != null) {
                                                            txt = it
                                                            str = it
                                                        }
                                                    } else if (spacelessText.count { it.toString() == "." } >= 2 && spacelessText
                                                            .toFloatOrNull() != null
                                                    ) {
                                                        txt = it
                                                        str = it
                                                    }
                                                } else if (".0" in spacelessText && spacelessText.replace(
                                                        ".0",
                                                        ""
                                                    ).toFloatOrNull() != null
                                                ) {
                                                    txt = it
                                                    str = it
                                                } else if (spacelessText.toFloatOrNull() != null) {
                                                    txt = it
                                                    str = it
                                                }
                                            } else if (spacelessText.count { it.toString() == "." } == 1 && spacelessText.first()
                                                    .toString() != "." && spacelessText.length == 6
                                            ) {
                                                if ("." !in spacelessText && spacelessText.toFloatOrNull() != null) {
                                                    return@BasicTextField
                                                } else if (spacelessText.first() == '0' && "0." in spacelessText && spacelessText.replace(
                                                        "0.",
                                                        ""
                                                    ).toFloatOrNull() != null
                                                ) {
                                                    return@BasicTextField
                                                }
                                                txt = it
                                                str = it
                                            }
                                        }
                                    }
                                },
                                singleLine = true,
                                decorationBox = @Composable { innerTextField ->
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(0.dp, 0.dp, 16.dp, 0.dp)
                                    ) {
                                        innerTextField()
                                    }
                                },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = { keyboardController?.hide() }
                                ),
                                textStyle = TextStyle(
                                    color = cl_041825,
                                    fontSize = 12F.sp,
                                    fontStyle = FontStyle(R.font.pingfang_heavy),
                                ),
                                cursorBrush = SolidColor(cl_041826),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tappable 48dp row with a grey title and a value text in the given colour. click defaults to
     * doing nothing, and the tap target is the whole row, not just the text.
     */
    @Composable
    private fun SelectItem(title: String, content: String, color: Color, click: () -> Unit = {}) {
        val modifierInfo = Modifier
            .fillMaxWidth()
            .height(48.dp)
        ConstraintLayout(
            modifier = modifierInfo.click { click() }
        ) {
            val (contentLayout) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentLayout) {
                        centerTo(parent)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                SpacerW(16)
                DwText(
                    text = title,
                    color = cl_939494,
                    fontSize = 12F.sp,
                    fontWeight = FontWeight(400)
                )
                SpacerW(12)
                DwText(
                    text = content,
                    color = color,
                    fontSize = 12F.sp,
                    fontWeight = FontWeight(400),
                )
            }
        }
    }

    /**
     * Location row, 100dp tall. The top-left block shows Constans.userSelectedAddress over
     * Constans.addressChoosedInMap, each cut to two lines, and the button at the bottom end opens
     * the map picker. Only addressChoosedInMap is written here and checked on submit;
     * userSelectedAddress is only read.
     */
    @Composable
    private fun SelectAdressItem() {
        val modifierInfo = Modifier
            .fillMaxWidth()
            .height(100.dp)
        ConstraintLayout(
            modifier = modifierInfo
        ) {
            // Two references, made in two ways. The one named addressChoosedInMap is a layout
            // reference for the button and is unrelated to the Constans field of the same name,
            // which the code always qualifies.
            val chargingAddr = createRef()
            val (addressChoosedInMap) = createRefs()
            Row(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(chargingAddr) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    SpacerW(16)
                    DwText(
                        text = "充电位置",
                        color = cl_939494,
                        fontSize = 12F.sp,
                        fontWeight = FontWeight(400)
                    )
                    SpacerW(12)
                    Column(content = {
                        DwText(
                            text = Constans.userSelectedAddress,
                            color = if (Constans.userSelectedAddress.isNotEmpty()) cl_041825 else cl_939494,
                            fontSize = 12F.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight(400),
                        )
                        DwText(
                            text = Constans.addressChoosedInMap,
                            color = if (Constans.addressChoosedInMap.isNotEmpty()) cl_939494 else Color.White,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            fontSize = 10F.sp,
                            fontWeight = FontWeight(400)
                        )
                    })
                }
            )

            // Anchored to the bottom end of the 100dp row, so the two-line addresses at the top
            // and the 45dp button share the height.
            ButtonUI(
                modifier = Modifier
                    .width(135.dp)
                    .height(45.dp)
                    .constrainAs(addressChoosedInMap) {
                        bottom.linkTo(parent.bottom, 0.dp)
                        end.linkTo(parent.end, 0.dp)
                        horizontalBias = .5f
                    },
                text = "地图选择充电位置",
                textColor = cl_0066FF,
                fontSize = 12f,
                fontWeight = FontWeight(400),
                buttonColor = cl_F5F7F8,
                borderColor = cl_D8D8D8,
                needBorder = true,
                needBackgroundColor = false,
                borderColor2 = cl_D8D8D8,
                needBorder2 = true,
                leadingIcon = "loaction_ic".painter(),
                iconSize = null,
                shape = RoundedCornerShape(33.5.dp),
                click = {
                    showSelectAddressFromChargingSmallProcedureDialog {
                        // The picked address replaces the map line. The submit check and
                        // isSubmitOk read this same field.
                        Constans.addressChoosedInMap = it
                    }
                }
            )
        }
    }

    /**
     * Hairline separator inset 16dp on each side. The inner call passes arguments, so it resolves
     * to the material Divider rather than to this parameterless function, and does not recurse.
     */
    @Composable
    private fun Divider() {
        Divider(
            modifier = Modifier
                .height(0.5.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = cl_DEDEDE,
        )
    }

    /**
     * Submit button. The click checks the form in a fixed order and stops at the first failure
     * with a toast: network, vehicle, start and end times, start SOC presence and range, end SOC
     * presence and range, end above start, capacity, both fees, then location. Only when every
     * check passes does it save.
     */
    @Preview
    @Composable
    internal fun FloatingButton() {
        // The colour from isSubmitOk is only a hint. It checks presence and the 100 limits but not
        // connectivity or end above start, so a blue button can still stop at a toast, and a grey
        // one still runs the checks when tapped.
        FloatingActionButton(
            onClick = {
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.show("网络异常，请检查网络设置")
                } else if (Constans.licensePlateOrVin.isEmpty()) {
                    ToastHelper.show("请选择车牌号/VIN")
                } else if (Constans.chargingStartTime.isEmpty()) {
                    ToastHelper.show("请选择充电开始时间")
                } else if (Constans.chargingEndTime.isEmpty()) {
                    ToastHelper.show("请选择充电结束时间")
                } else if (Constans.socStartValue.isEmpty()) {
                    ToastHelper.show("请选择SOC开始时间")
                } else if (Constans.socStartValue.toFloat() > 100) {
                    ToastHelper.show("开始SOC值不能大于100")
                } else if (Constans.socEndValue.isEmpty()) {
                    ToastHelper.show("请选择SOC结束时间")
                } else if (Constans.socEndValue.toFloat() > 100) {
                    ToastHelper.show("结束SOC值不能大于100")
                } else if (Constans.socEndValue.toFloat() <= Constans.socStartValue.toFloat()) {
                    ToastHelper.show("结束SOC值必须大于开始SOC值")
                } else if (Constans.chargingCapacity.isEmpty()) {
                    ToastHelper.show("请填写充电量(kWh)")
                } else if (Constans.electricityCharge.isEmpty()) {
                    ToastHelper.show("请填写电费(元)")
                } else if (Constans.serviceCharge.isEmpty()) {
                    ToastHelper.show("请填写服务费(元)")
                } else if (Constans.addressChoosedInMap.isEmpty()) {
                    ToastHelper.show("请填写充电位置")
                } else {
                    // Loading is shown before the request and hidden in both callbacks.
                    mViewModel.showLoading()
                    // Duration comes from the view model's epoch-second times. For example,
                    // 09:00:00 to 10:45:30 is 6330 seconds, sent as 105.0 minutes after
                    // truncation.
                    val chargingMinutes = minutesBetween(
                        mViewModel.chargingStartTime, mViewModel.chargingEndTime
                    )
                    // user, userId and nickName are all dereferenced with !!, so submitting
                    // without a logged-in user, a user id or a nickname throws
                    // NullPointerException. userId is then parsed with toLong.
                    val user = DUserManagerUtils.user!!
                    val userId = user.userId
                    val nickName = DUserManagerUtils.userInfo?.nickName
                    // id is sent only when Constans.id was set by the detail prefill. totalFee is
                    // the sum of the two fee floats: an electricity fee of "12.5" and a service
                    // fee of "3" give 15.5. On error only the loading is hidden, so the form stays
                    // as filled.
                    mViewModel.saveChargingRecord(
                        id = if (Constans.id.isNotEmpty()) Constans.id.toLong() else null,
                        vin = Constans.vinForSubmit,
                        userId = userId!!.toLong(),
                        userName = nickName!!,
                        chargingStartTime = Constans.chargingStartTime,
                        chargingEndTime = Constans.chargingEndTime,
                        chargingTime = chargingMinutes.toFloat(),
                        chargingStartSoc = Constans.socStartValue.toFloat(),
                        chargingEndSoc = Constans.socEndValue.toFloat(),
                        chargingPower = Constans.chargingCapacity.toFloat(),
                        eleFee = Constans.electricityCharge.toFloat(),
                        serviceFee = Constans.serviceCharge.toFloat(),
                        totalFee = Constans.electricityCharge.toFloat() + Constans.serviceCharge.toFloat(),
                        chargingAddr = Constans.addressChoosedInMap,
                        refCharging = Constans.refCharging,
                        recommendedChargingStartTime = mViewModel.recommendedChargingStartTime,
                        recommendedChargingEndTime = mViewModel.recommendedChargingEndTime,
                        blockSucc = {
                            // The records list reloads on its next resume
                            Constans.isNeedRefreshList = Constans.submit
                            finish()
                            mViewModel.hideLoading()
                        },
                        blockError = {
                            mViewModel.hideLoading()
                        }
                    )
                }
            },
            modifier = Modifier.size(180.dp, 40.dp),
            shape = RoundedCornerShape(33.5.dp),
            containerColor = if (isSubmitOk()) cl_0066FF else cl_D8D8D8,
        ) {
            DwText(
                text = "提交",
                fontSize = 15F.sp,
                fontStyle = FontStyle(R.font.pingfang_heavy),
                color = Color.White
            )
        }
    }

    /**
     * One related-info row: a tick icon and a single-line summary cut with an ellipsis.
     */
    @Composable
    internal fun ListItem(
        item: ChargingRecordRelatedInfoEntityItem,
        index: Int,
    ) {
        val modifierInfo = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        // Summary text: the start and stop times joined by a hyphen, the address appended
        // directly, then the two SOC values as percentages in full-width parentheses.
        val str = item.chargeStartTime + "-" + item.chargeStopTime + item.chargeAddr + "（" + item.chargeStartSoc + "%-" + item.chargeStopSoc + "%）"
        ConstraintLayout(
            modifier = modifierInfo
                .click {
                    // A tap toggles the item's own flag and fills the form from the row, which
                    // marks it as the last one tapped.
                    item.selected = !item.selected
                    // Builds a RecordChargingActivityListItem1 from the item, this activity and
                    // the index, and invokes the result at once.
                    RecordChargingActivityListItem1(item, this@RecordChargingActivity, index)()
                }
        ) {
            val (contentLayout) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentLayout) {
                        centerTo(parent)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Reads the flag from the view model's list at this index rather than from item.
                // getOrNull turns a missing entry or a null list into false.
                val selected = mViewModel.chargingRecordRelatedInfoEntity?.getOrNull(index)?.selected == true
                // remember has no key, so this initial icon is chosen once per row composition
                // from selected alone. The effect below then takes over.
                val imageBitmap = remember {
                    mutableStateOf(
                        if (selected) {
                            "select_ic".bitmap()
                        } else {
                            "un_select_ic".bitmap()
                        }
                    )
                }
                // Runs on entry and whenever selected changes. It shows the ticked icon only when
                // the row is selected and is also lastIndex, so at most one row shows the tick
                // even if several have selected set. A change of lastIndex alone does not re-run
                // it.
                LaunchedEffect(key1 = selected) {
                    imageBitmap.value =
                        if (selected && lastIndex == index) "select_ic".bitmap() else "un_select_ic".bitmap()
                }
                Image(
                    modifier = Modifier
                        .wrapContentSize(align = Alignment.CenterStart, unbounded = false),
                    bitmap = imageBitmap.value,
                    contentDescription = "", // decorative element
                )
                SpacerW(8)
                DwText(
                    modifier = Modifier
                        .wrapContentSize(align = Alignment.CenterEnd, unbounded = false),
                    text = str,
                    color = cl_041825,
                    fontSize = 12F.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    /**
     * Constans holds the form outside this activity, so it is emptied here. Otherwise the next
     * opening of the screen would show this session's values. refCharging goes back to 0 and the
     * detail record is dropped. A configuration change keeps them for the recreated screen.
     */
    private fun clearStatus() {
        // Only Constans fields are reset here. userSelectedAddress and isNeedRefreshList are left
        // as they are.
        Constans.licensePlateOrVin = ""
        Constans.vinForSubmit = ""
        Constans.chargingStartTime = ""
        Constans.chargingEndTime = ""
        Constans.socStartValue = ""
        Constans.socEndValue = ""
        Constans.chargingCapacity = ""
        Constans.electricityCharge = ""
        Constans.serviceCharge = ""
        // Emptying this also affects the next map pick, because the result callback forwards
        // whatever this field holds when the picker returns.
        Constans.addressChoosedInMap = ""
        // With the detail record dropped, the next edit-mode start must set it again, or the !!
        // reads in initView throw.
        Constans.recordChargingDetailData = null
        Constans.id = ""
        Constans.refCharging = 0
    }

    /**
     * Covers the same fields as the submit checks, minus the network and end-above-start rules. &&
     * short-circuits, so the two toFloat calls at the end run only after both SOC strings are
     * known non-empty. It is evaluated while the button composes.
     */
    private fun isSubmitOk() =
        Constans.licensePlateOrVin.isNotEmpty() && Constans.chargingStartTime.isNotEmpty() && Constans.chargingEndTime.isNotEmpty() && Constans.socStartValue.isNotEmpty() && Constans.socEndValue.isNotEmpty() && Constans.chargingCapacity.isNotEmpty() && Constans.electricityCharge.isNotEmpty() && Constans.serviceCharge.isNotEmpty() && Constans.addressChoosedInMap.isNotEmpty() && Constans.socStartValue.toFloat() <= 100 && Constans.socEndValue.toFloat() <= 100

    override fun onDestroy() {
        super.onDestroy()
        // super runs first, then the clear. A rotation or other configuration change recreates the
        // activity and keeps Constans, so the new instance shows the same form; any other destroy
        // empties it.
        if (!isChangingConfigurations) clearStatus()
    }
}
