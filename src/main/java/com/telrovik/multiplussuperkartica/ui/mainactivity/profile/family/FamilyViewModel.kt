/*
 * Loads and changes a member's family group and its pending requests, exposing each result to the
 * screen as LiveData. Every public method launches a coroutine in viewModelScope, collects a
 * repository flow of BaseResponse values and re-posts each Loading, Success or Error to one of
 * four LiveData fields. Every change operation that succeeds first calls getMemberInfo and
 * getMemberRequests again, then posts Success(null). The user-info collection started in init
 * fills loggedUser and loggedMemberId, and getMemberRequests reads loggedUser.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.CreateFamilyRequest
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.MemberResponse
import com.telrovik.multiplussuperkartica.data.api.response.RequestsResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IMemberRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FamilyViewModel(
    private val repository: IMemberRepository,
    private val userRepository: IUserRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {
    /**
     * Carries the member data from getMemberInfo. A Success here holds the repository's data
     * unchanged.
     */
    val memberResult = MutableLiveData<BaseResponse<MemberResponse?>>()
    /**
     * Carries the request list from getMemberRequests. It is refreshed after each successful
     * change.
     */
    val memberRequestsResult = MutableLiveData<BaseResponse<RequestsResponse?>>()
    /**
     * Only deleteMember posts here, so this field reports member removal apart from the request
     * operations.
     */
    val memberUpdateResult = MutableLiveData<BaseResponse<EmptyResponse?>>()
    /**
     * Shared by createRequest, rejectRequest, confirmRequest, deleteRequest and
     * createMainFamilyMemberRequest. An observer therefore cannot tell from a value alone which of
     * the five produced it.
     */
    val requestUpdateResult = MutableLiveData<BaseResponse<EmptyResponse?>>()
    /**
     * Stays null until the user-info flow first emits. It is then overwritten on every later
     * emission.
     */
    var loggedMemberId: Int? = null
    var mainMemberId: Int? = null
    /**
     * Cached user from the same collection, so getMemberRequests can skip a repository call once a
     * value has arrived.
     */
    private var loggedUser: UserAuthInfo? = null

    init {
        // The collect call suspends for as long as the flow keeps emitting, up to the end of
        // viewModelScope. Later user changes therefore keep both fields current.
        viewModelScope.launch {
            userRepository.getUserInfo().collect { response ->
                loggedUser = response
                loggedMemberId = response.memberId
            }
        }
    }

    fun getMemberInfo() {
        viewModelScope.launch {
            // Each call starts a new collection. Two quick calls both post into memberResult, and
            // the one that finishes last wins.
            repository.getMemberInfo().collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        // Loading is rebuilt rather than forwarded, so any payload it carried is
                        // dropped.
                        memberResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        memberResult.postValue(BaseResponse.Success(response.data))
                    }
                    is BaseResponse.Error -> {
                        // Error is rebuilt with only the message and status code, keeping the
                        // LiveData type separate from the repository's response type.
                        memberResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun getMemberRequests() {
        viewModelScope.launch {
            // The user-info flow started in init may not have emitted yet, so its first value is
            // awaited here.
            val memberId = loggedUser?.memberId ?: userRepository.getUserInfo().first().memberId
            // Whichever way memberId was obtained, it is the id of the logged-in member, not of
            // any member the screen shows.
            repository.getMemberRequests(memberId).collect { reponse ->
                when (reponse) {
                    is BaseResponse.Loading -> {
                        memberRequestsResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        memberRequestsResult.postValue(BaseResponse.Success(reponse.data))
                    }
                    is BaseResponse.Error -> {
                        memberRequestsResult.postValue(
                            BaseResponse.Error(
                                reponse.errorMessage,
                                reponse.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun deleteMember(memberId: Int) {
        viewModelScope.launch {
            // The id is passed straight to the repository. It may differ from loggedMemberId, for
            // example when a main member removes another member of the family.
            repository.deleteMember(memberId).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        memberUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        // getMemberInfo and getMemberRequests each launch their own coroutine and
                        // return at once. Success on the next line is posted before the refreshed
                        // data arrives, so observers may briefly see the old data.
                        getMemberInfo()
                        getMemberRequests()
                        // Success carries null, because the outcome is all the screen needs here.
                        memberUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        memberUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }

            }
        }
    }

    fun createRequest(request: CreateFamilyRequest) {
        viewModelScope.launch {
            // Request creation shares requestUpdateResult with the accept, reject and delete paths
            // below. All of them follow the same refresh-then-Success order.
            repository.createRequest(request).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        requestUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        // The refresh runs only on Success. After an Error, memberResult and
                        // memberRequestsResult keep their previous values.
                        getMemberInfo()
                        getMemberRequests()
                        requestUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        requestUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun rejectRequest(requestId: Int) {
        viewModelScope.launch {
            // requestId names a pending request, not a member. It is forwarded unchanged.
            repository.rejectRequest(requestId).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        requestUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        getMemberInfo()
                        getMemberRequests()
                        requestUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        requestUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun confirmRequest(requestId: Int) {
        viewModelScope.launch {
            // Confirming refreshes member info as well as requests, since an accepted request can
            // change the family membership shown by memberResult.
            repository.confirmRequest(requestId).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        requestUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        getMemberInfo()
                        getMemberRequests()
                        requestUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        requestUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun deleteRequest(requestId: Int) {
        viewModelScope.launch {
            // Deleting a request follows the same sequence as rejecting one: post Loading, then on
            // Success refresh both lists and post Success(null).
            repository.deleteRequest(requestId).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        requestUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        getMemberInfo()
                        getMemberRequests()
                        requestUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        requestUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the loggedMemberId property, so the value the caller passes is what
     * gets sent. Callers must pass a non-null id, because the assertion below throws inside the
     * coroutine when it is null.
     */
    fun createMainFamilyMemberRequest(loggedMemberId: Int?) {
        viewModelScope.launch {
            repository.createMainFamilyMemberRequest(loggedMemberId!!).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        requestUpdateResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        getMemberInfo()
                        getMemberRequests()
                        // The Success(null) posted here is indistinguishable from the one posted
                        // by the other request operations.
                        requestUpdateResult.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        requestUpdateResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                }
            }
        }
    }
}
